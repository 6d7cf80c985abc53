package com.talvorix.feature.home.ui

import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talvorix.core.navigation3.*
import com.talvorix.feature.home.viewmodel.HomeViewModel

@Composable
fun HomeScreen(
    vm: HomeViewModel,
    modifier: Modifier = Modifier,
    onNavigateToSettings: () -> Unit,
    onLogout: () -> Unit,
) {
    RainScreen("我的", null, modifier) {
        ResultContent(vm.userInfo) { Text(it.name, style = MaterialTheme.typography.titleMedium) }
        Button(onNavigateToSettings) { Text("设置") }
        OutlinedButton(onLogout) { Text("退出登录") }
    }
}
