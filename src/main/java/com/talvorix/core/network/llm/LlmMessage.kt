/*
 * One chat turn as a role, its text, and image URLs that default to none.
 */
package com.talvorix.core.network.llm

data class LlmMessage(
    val role: String,
    val text: String,
    val imageUrls: List<String> = emptyList()
)
