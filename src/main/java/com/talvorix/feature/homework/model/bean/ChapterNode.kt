package com.talvorix.feature.homework.model.bean

import kotlinx.serialization.Serializable

@Serializable
data class ChapterNode(
    val name: String = "",
    val leaves: List<LeafNode> = emptyList(),
)

@Serializable
data class LeafNode(val id: Long = 0, val name: String = "")

@Serializable
data class HomeworkInfoResponse(val data: HomeworkData = HomeworkData())
