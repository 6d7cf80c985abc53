/*
 * Serializable exam paper holding a title and its problems, both defaulting to empty.
 */
package com.talvorix.feature.exam.model.bean

import kotlinx.serialization.Serializable

@Serializable
data class ExamPaperData(
    val problems: List<ProblemsEntity> = emptyList(),
    val title: String = "",
)
