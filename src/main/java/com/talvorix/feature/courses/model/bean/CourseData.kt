/*
 * Serializable wrapper for CourseNode entries; decoding gives an empty list when the field is
 * missing.
 */
package com.talvorix.feature.courses.model.bean

import kotlinx.serialization.Serializable

@Serializable
data class CourseData(
val list: List<CourseNode> = emptyList()
)
