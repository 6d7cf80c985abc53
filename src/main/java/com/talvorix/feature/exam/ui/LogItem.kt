/*
 * Renders one log entry as a row with a fixed-width time, a fixed-width level tag and the message.
 * The level picks one color, which both the tag and the message use.
 */
package com.talvorix.feature.exam.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talvorix.feature.exam.model.bean.LogEntry
import com.talvorix.feature.exam.model.bean.LogLevel

@Composable
fun LogItem(
    entry: LogEntry,
    modifier: Modifier = Modifier,
) {
    // An exhaustive when, so adding a LogLevel value requires a branch here.
    val color = when (entry.level) {
        LogLevel.INFO -> MaterialTheme.colorScheme.onSurface
        LogLevel.SUCCESS -> Color(0xFF2E7D32)
        LogLevel.WARNING -> Color(0xFFE65100)
        LogLevel.ERROR -> MaterialTheme.colorScheme.error
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 2.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            entry.time,
            modifier = Modifier.width(60.dp),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // The level name is cut or padded to four characters, e.g. WARNING becomes [WARN], so tags
        // line up.
        Text(
            "[${entry.level.name.take(4).padEnd(4)}]",
            modifier = Modifier.width(52.dp),
            style = MaterialTheme.typography.bodySmall,
            color = color,
        )
        // The weight gives the message the width left after the 60 dp and 52 dp columns. With top
        // alignment, a wrapped message keeps the time and tag beside its first line.
        Text(
            entry.message,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodySmall,
            color = color,
        )
    }
}
