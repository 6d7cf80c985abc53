/*
 * Provides shared composable lambdas: a placeholder item for an empty list of task records, and
 * icons for resuming and deleting a task. Each is a top-level value, so every caller reuses the
 * same lambda instance.
 */
package com.talvorix.feature.exam.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The LazyItemScope receiver lets this be passed directly as the content of a lazy list item.
 */
internal val noTaskRecordsItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        "暂无任务记录",
        style = MaterialTheme.typography.titleMedium,
    )
}

internal val resumeTaskIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.PlayArrow, "恢复任务")
}

/**
 * The error tint sets deletion apart from the untinted resume icon.
 */
internal val deleteTaskIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Delete,
        "删除任务",
        tint = MaterialTheme.colorScheme.error,
    )
}
