package com.talvorix.feature.courses.model.repository

import com.talvorix.feature.courses.model.api.CoursesApi
import com.talvorix.feature.courses.model.bean.CourseNode

class CoursesRepository(
    private val api: CoursesApi
) {
    suspend fun getCourses(): Result<List<CourseNode>> = runCatching { api.getCourseInfo().data.list }
}
