package com.talvorix.feature.courses.ui

import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talvorix.core.navigation3.*
import com.talvorix.feature.courses.viewmodel.CoursesViewModel

@Composable
fun CoursesScreen(
    vm: CoursesViewModel,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    onEnterCourse: (Long) -> Unit,
) {
    RainScreen("我的课程", onBack, modifier) {
        ResultContent(vm.courses) { courses ->
            LazyColumn {
                items(courses) { node ->
                    ListItem({ onEnterCourse(node.classroomId) }) { Text(node.course.name) }
                }
            }
        }
    }
}
