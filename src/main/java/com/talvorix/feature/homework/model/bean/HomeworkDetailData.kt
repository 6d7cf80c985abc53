package com.talvorix.feature.homework.model.bean

import kotlinx.serialization.*

/** A leaf's details; examId is 0 when the leaf holds no exam. */
@Serializable
data class HomeworkDetailData(
    val name: String = "",
    @SerialName("exam_id")
    val examId: Long = 0,
)

@Serializable
data class HomeworkDetailResponse(val data: HomeworkDetailData = HomeworkDetailData())

@Serializable
data class HomeworkCoverData(val title: String = "")

@Serializable
data class HomeworkCoverResponse(
    val success: Boolean = false,
    val msg: String = "",
    val status: Int = 0,
    val data: HomeworkCoverData = HomeworkCoverData(),
)
