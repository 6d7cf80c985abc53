package com.talvorix.feature.exam.model.repository

import com.talvorix.core.config.datastore.Settings
import com.talvorix.core.network.llm.*
import com.talvorix.feature.exam.model.bean.ProblemsEntity
import kotlinx.serialization.json.*

class LLMSolver(
    private val client: LlmClient,
    private val settings: Settings,
) {
    suspend fun solve(problem: ProblemsEntity): List<String> {
        val question = buildString {
            append("题型: ${problem.type}\n${problem.body}\n")
            problem.options.forEachIndexed { i, option -> append("${'A' + i}. $option\n") }
        }
        val request = LlmCompletionRequest(
            listOf(LlmMessage("system", "你是答题助手。阅读题目与选项，只回答 JSON：{\"answer\": [\"所选选项字母\"]}"), LlmMessage("user", question, problem.images)),
            responseJson = true,
        )
        val result = client.complete(settings.llmBaseUrl, settings.apiKey, settings.model, request)
        val answer = Json.parseToJsonElement(result.text).jsonObject["answer"]?.jsonArray?.map { it.jsonPrimitive.content }
        require(!answer.isNullOrEmpty()) { "模型未给出答案: ${result.text}" }
        return answer
    }
}
