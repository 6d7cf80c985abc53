/*
 * Bundles chat messages for one completion call, with a JSON-response flag that is off by default.
 */
package com.talvorix.core.network.llm

data class LlmCompletionRequest(
    val messages: List<LlmMessage>,
    val responseJson: Boolean = false
)
