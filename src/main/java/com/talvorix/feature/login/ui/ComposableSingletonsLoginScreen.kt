package com.talvorix.feature.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each lambda captures nothing, so it is built once here and the same instance is reused on every
 * recomposition.
 */
internal object ComposableSingletonsLoginScreen {
    // Content of the button that requests the login QR code
    internal val getQrCodeContent: @Composable RowScope.() -> Unit = {
            // The 4.dp vertical padding makes this button taller than the retry button.
            Text(
                text = "获取登录二维码", modifier = Modifier.padding(vertical = 4.dp)
            )
        }

    // Content of the retry button
    internal val retryContent: @Composable RowScope.() -> Unit =
        {
                Text("重试")
            }
}
