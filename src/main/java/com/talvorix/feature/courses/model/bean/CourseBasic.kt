/*
 * Serializable course record; decoding falls back to an empty name when the field is missing.
 */
package com.talvorix.feature.courses.model.bean

import kotlinx.serialization.Serializable

@Serializable
data class CourseBasic(val name: String = "")
