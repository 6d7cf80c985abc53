package com.talvorix.feature.exam.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import com.talvorix.core.navigation3.RainScreen
import com.talvorix.feature.exam.viewmodel.ExamStatusViewModel

@Composable
fun ExamStatusScreen(
    vm: ExamStatusViewModel,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    onOpenExam: (Long, Long) -> Unit,
) {
    LaunchedEffect(Unit) { vm.refresh() }
    RainScreen("任务记录", onBack, modifier) {
        LazyColumn {
            if (vm.records.isEmpty()) item(content = noTaskRecordsItem)
            items(vm.records) { record ->
                ListItem(
                    supportingContent = { Text("${record.status} ${record.answered}/${record.total}") },
                    trailingContent = {
                        Row {
                            IconButton({ onOpenExam(record.cid, record.examId) }, content = resumeTaskIcon)
                            IconButton({ vm.delete(record.examId) }, content = deleteTaskIcon)
                        }
                    },
                ) { Text(record.title) }
            }
        }
    }
}
