package com.talvorix.feature.courses.model.bean

import kotlinx.serialization.*

@Serializable
data class CourseNode(
    @SerialName("classroom_id")
    val classroomId: Long = 0,
    val course: CourseBasic = CourseBasic(),
)

@Serializable
data class CourseInfoResponse(val data: CourseData = CourseData())
