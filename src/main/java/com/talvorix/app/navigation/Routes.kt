package com.talvorix.app.navigation

import com.talvorix.core.navigation3.RainRoute

data object Login : RainRoute

data object Home : RainRoute

data object Courses : RainRoute

data object Status : RainRoute

data object Settings : RainRoute

data class HomeworkList(val cid: Long) : RainRoute

data class HomeworkDetail(val cid: Long, val leafId: Long) : RainRoute

data class ExamProgress(val cid: Long, val examId: Long, val isResume: Boolean = false) : RainRoute
