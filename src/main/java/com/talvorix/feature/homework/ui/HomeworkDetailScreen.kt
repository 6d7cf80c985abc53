package com.talvorix.feature.homework.ui

import androidx.compose.material3.*
import androidx.compose.runtime.*
import com.talvorix.core.navigation3.*
import com.talvorix.feature.homework.viewmodel.HomeworkViewModel

@Composable
fun HomeworkDetailScreen(
    cid: Long,
    lid: Long,
    vm: HomeworkViewModel,
    onBack: () -> Unit,
    onExamClick: (Long, Long) -> Unit,
) {
    LaunchedEffect(cid, lid) { vm.loadDetails(cid, lid) }
    RainScreen("作业详情", onBack) {
        ResultContent(vm.details) { details ->
            Text(details.name, style = MaterialTheme.typography.titleMedium)
            ResultContent(vm.cover) { cover ->
                Text("考试: ${cover.title}")
                Button(
                    { onExamClick(cid, details.examId) },
                    content = ComposableSingletonsHomeworkDetailScreen.startAutoAnswerContent,
                )
            }
        }
    }
}
