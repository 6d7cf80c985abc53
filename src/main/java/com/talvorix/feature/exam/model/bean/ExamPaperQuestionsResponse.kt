/*
 * Serializable response envelope where absent fields decode as errcode 0 and an empty paper.
 */
package com.talvorix.feature.exam.model.bean

import kotlinx.serialization.Serializable

@Serializable
data class ExamPaperQuestionsResponse(
    val errcode: Int = 0,
    val data: ExamPaperData = ExamPaperData(),
)
