/*
 * Immutable holder for one completion outcome as two plain strings.
 */
package com.talvorix.core.network.llm

data class LlmCompletionResult(
    /** 模型返回的文本正文。 */
    val text: String,
    /** 原始响应内容。 */
    val raw: String
)
