package com.talvorix.app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.ui.graphics.vector.ImageVector

enum class MainTab(val title: String, val icon: ImageVector) {
    Courses("课程", Icons.Filled.School),
    Status("任务", Icons.Filled.History),
    Profile("我的", Icons.Filled.Person),
}
