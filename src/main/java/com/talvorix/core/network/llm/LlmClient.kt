package com.talvorix.core.network.llm

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.*
import kotlinx.serialization.json.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.*
import okhttp3.RequestBody.Companion.toRequestBody

/** An OpenAI-style chat-completions client. */
class LlmClient(timeoutSeconds: Long) {
    private val client = OkHttpClient.Builder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build()

    /** A failed call throws with the server's answer. */
    suspend fun complete(baseUrl: String, apiKey: String, model: String, request: LlmCompletionRequest): LlmCompletionResult {
        val body = buildJsonObject {
            put("model", model)
            putJsonArray("messages") {
                for (message in request.messages) addJsonObject {
                    put("role", message.role)
                    putJsonArray("content") {
                        addJsonObject { put("type", "text"); put("text", message.text) }
                        for (url in message.imageUrls) addJsonObject {
                            put("type", "image_url")
                            putJsonObject("image_url") { put("url", url) }
                        }
                    }
                }
            }
            if (request.responseJson) putJsonObject("response_format") { put("type", "json_object") }
        }
        val call = client.newCall(
            Request.Builder()
                .url(baseUrl.trimEnd('/') + "/chat/completions")
                .header("Authorization", "Bearer $apiKey")
                .post(body.toString().toRequestBody("application/json".toMediaType()))
                .build(),
        )
        return withContext(Dispatchers.IO) {
            call.execute().use { response ->
                val raw = response.body!!.string()
                if (!response.isSuccessful) throw IOException("LLM HTTP ${response.code}: $raw")
                val message = Json.parseToJsonElement(raw).jsonObject["choices"]!!.jsonArray[0].jsonObject["message"]!!.jsonObject
                LlmCompletionResult(message["content"]!!.jsonPrimitive.content, raw)
            }
        }
    }
}
