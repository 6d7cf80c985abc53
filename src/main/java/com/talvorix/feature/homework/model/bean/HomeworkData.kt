/*
 * Models homework data decoded from JSON as a list of course chapters.
 */
package com.talvorix.feature.homework.model.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing course_chapter key decodes to an empty list instead of failing.
 */
@Serializable
data class HomeworkData(
    @SerialName("course_chapter")
    val courseChapter: List<ChapterNode> = emptyList()
)
