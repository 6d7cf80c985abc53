package com.talvorix.feature.exam.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import com.talvorix.core.navigation3.RainScreen
import com.talvorix.feature.exam.viewmodel.ExamViewModel

@Composable
fun ExamProgressScreen(
    cid: Long,
    examId: Long,
    resume: Boolean,
    vm: ExamViewModel,
    onBack: () -> Unit,
) {
    LaunchedEffect(cid, examId) { vm.start(cid, examId, resume) }
    RainScreen("自动答题", onBack) {
        val runner = vm.runner ?: return@RainScreen
        val status by runner.status.collectAsState()
        val progress by runner.progress.collectAsState()
        val logs by runner.logs.collectAsState()
        Row(verticalAlignment = Alignment.CenterVertically) {
            LinearProgressIndicator({ progress }, Modifier.weight(1f))
            Text(status.name)
            IconButton(vm::stop, content = stopIcon)
        }
        LazyColumn { items(logs) { LogItem(it) } }
    }
}
