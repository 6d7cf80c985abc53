package com.talvorix.feature.exam.model.bean

import kotlinx.serialization.Serializable

/** One problem of a paper; answered tells a resumed run to skip it. */
@Serializable
data class ProblemsEntity(
    val id: Long = 0,
    val type: String = "",
    val body: String = "",
    val options: List<String> = emptyList(),
    val images: List<String> = emptyList(),
    val answered: Boolean = false,
)
