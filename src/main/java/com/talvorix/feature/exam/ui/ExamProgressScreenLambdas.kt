/*
 * Holds one shared composable lambda that draws a stop icon with a content description, tinted
 * with the theme's error color.
 */
package com.talvorix.feature.exam.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val stopIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Stop,
        "停止",
        tint = MaterialTheme.colorScheme.error,
    )
}
