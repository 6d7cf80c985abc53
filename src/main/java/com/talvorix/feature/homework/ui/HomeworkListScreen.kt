package com.talvorix.feature.homework.ui

import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import com.talvorix.core.navigation3.*
import com.talvorix.feature.homework.viewmodel.HomeworkViewModel

@Composable
fun HomeworkListScreen(
    cid: Long,
    vm: HomeworkViewModel,
    onBack: () -> Unit,
    onOpenLeaf: (Long, Long) -> Unit,
) {
    LaunchedEffect(cid) { vm.loadList(cid) }
    RainScreen("课程章节", onBack) {
        ResultContent(vm.chapters) { chapters ->
            LazyColumn {
                chapters.forEach { chapter ->
                    item { Text(chapter.name, style = MaterialTheme.typography.titleMedium) }
                    items(chapter.leaves) { leaf ->
                        ListItem({ onOpenLeaf(cid, leaf.id) }) { Text(leaf.name) }
                    }
                }
            }
        }
    }
}
