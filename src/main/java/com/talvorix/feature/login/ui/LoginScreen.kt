/*
 * Shows the QR sign-in screen. A button comes first. While the view model waits it shows the
 * decoded QR image, and on failure it shows the error with a retry button. Both buttons call
 * login, and onLoginSuccess runs once loggedIn turns true.
 */
package com.talvorix.feature.login.ui

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import com.talvorix.feature.login.viewmodel.LoginViewModel
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun LoginScreen(vm: LoginViewModel = koinViewModel(), onLoginSuccess: () -> Unit) {
    // The effect is keyed on loggedIn, so it reruns when the flag flips, and the check stops its
    // first run, while loggedIn is still false, from navigating.
    LaunchedEffect(vm.loggedIn) { if (vm.loggedIn) onLoginSuccess() }
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        val qrCode = vm.qrCode
        val error = vm.error
        when {
            // The error branch is tested first, so a failure replaces a QR code that was already
            // on screen.
            error != null -> {
                Text(error, color = MaterialTheme.colorScheme.error)
                Button(vm::login, content = ComposableSingletonsLoginScreen.retryContent)
            }
            qrCode != null -> {
                Image(BitmapFactory.decodeByteArray(qrCode, 0, qrCode.size).asImageBitmap(), "登录二维码", Modifier.size(200.dp))
                Text("请使用微信扫码登录")
            }
            else -> Button(vm::login, content = ComposableSingletonsLoginScreen.getQrCodeContent)
        }
    }
}
