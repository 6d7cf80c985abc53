package com.talvorix.core.navigation3

import androidx.compose.foundation.layout.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.*
import androidx.compose.ui.unit.dp

@Composable
fun RainScreen(title: String, onBack: (() -> Unit)?, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier.fillMaxSize().safeDrawingPadding().padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (onBack != null) IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
            Text(title, Modifier.padding(vertical = 12.dp), style = MaterialTheme.typography.titleLarge)
        }
        content()
    }
}

@Composable
fun <T> ResultContent(result: Result<T>?, content: @Composable (T) -> Unit) {
    when {
        result == null -> CircularProgressIndicator()
        result.isSuccess -> content(result.getOrThrow())
        else -> Text(result.exceptionOrNull()?.message ?: "加载失败", color = MaterialTheme.colorScheme.error)
    }
}
