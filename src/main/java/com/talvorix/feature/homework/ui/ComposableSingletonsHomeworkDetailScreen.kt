package com.talvorix.feature.homework.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Cached lambda instances.
 * Compose compiler generates these for lambdas that don't capture runtime values.
 */
object ComposableSingletonsHomeworkDetailScreen {
    internal val startAutoAnswerContent: @Composable RowScope.() -> Unit = {
        Text(
            "开始自动答题",
            modifier = Modifier.padding(
                horizontal = 0.dp, vertical = 4.dp))
    }
}
