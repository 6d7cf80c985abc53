package com.talvorix.feature.exam.model.bean

import kotlinx.serialization.Serializable

@Serializable
data class ExamTokenResponse(val token: String = "")
