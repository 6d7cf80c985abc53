// A stand-in, not the real servers: a localhost HTTP server for the platform's web and exam APIs,
// the WeChat QR sign-in (qr.png is its placeholder QR code) and an OpenAI-style LLM, answering from
// stubs/data.json (or -Dtalvorix.stubData); it points the app's server settings at itself.
package stubs

import com.sun.net.httpserver.*
import java.io.File
import java.net.*
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.*

class StubServer(dataFile: String = System.getProperty("talvorix.stubData", "stubs/data.json")) {
    private val data = Json.parseToJsonElement(File(dataFile).readText()).jsonObject
    private val qrCode = File(dataFile).resolveSibling("qr.png").readBytes()
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    val url: String

    @Volatile
    var failLogin = false

    /** id handed out -> its kind */
    private val issued = ConcurrentHashMap<String, String>()

    /** examId -> problemId -> answers sent */
    val answers = ConcurrentHashMap<String, MutableMap<String, MutableList<String>>>()
    val submitted: MutableSet<String> = ConcurrentHashMap.newKeySet()

    init {
        server.createContext("/") { ex ->
            ex.use {
                val (code, body) = handle(ex, String(ex.requestBody.readBytes()))
                val bytes = body as? ByteArray ?: body.toString().toByteArray()
                ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                ex.responseBody.write(bytes)
            }
        }
        server.start()
        url = "http://localhost:${server.address.port}/"
        listOf("baseUrl", "examUrl", "wxUrl").forEach { System.setProperty("talvorix.$it", url) }
    }

    fun stop() = server.stop(0)

    fun answeredRightOnce(examId: String) = problems(examId)!!.all {
        answers[examId]?.get(it["id"].toString()) == listOf(it["answer"]!!.jsonPrimitive.content)
    }

    private fun handle(ex: HttpExchange, body: String): Pair<Int, Any> {
        val path = ex.requestURI.path
        val params = (ex.requestURI.rawQuery.orEmpty() + "&" + body).split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val session = Regex("sessionid=([\\w-]+)").find(ex.requestHeaders.getFirst("Cookie").orEmpty())?.groupValues?.get(1)
        val segment = path.split("/").getOrNull(5)
        val examId = params["exam_id"] ?: segment
        val course = data["courses"]!!.jsonArray.firstOrNull { it.jsonObject["classroom_id"].toString() == segment }?.jsonObject
        return when {
            path == "/api/v3/user/login/wechat-auth-param" -> if (failLogin) 500 to "{}" else {
                200 to """{"data":{"appId":"wx-stub","state":"${issue("state")}","redirectUri":"${url}login/wechat/callback"}}"""
            }
            path == "/connect/qrconnect" -> 200 to "<img src=\"/connect/qrcode/${issue("qr")}\">"
            path.startsWith("/connect/qrcode/") -> 200 to qrCode
            // The user scans and confirms at the second poll.
            path == "/connect/poll" -> when (issued[params["uuid"]]) {
                "qr" -> 200 to "wx_code=".also { issued[params["uuid"]!!] = "scanned" }
                "scanned" -> 200 to "wx_code=" + issue("code")
                else -> 404 to ""
            }
            path == "/login/wechat/callback" -> if (issued.remove(params["code"]) != "code") 403 to "{}" else {
                ex.responseHeaders.add("Set-Cookie", "sessionid=${issue("session")}; Path=/; HttpOnly")
                200 to ""
            }
            path == "/v1/chat/completions" -> llm(ex, body)
            issued[session] != "session" -> 401 to """{"msg":"未登录"}"""
            path == "/v/course_meta/user_info" -> 200 to """{"data":${data["user"]}}"""
            path == "/v2/api/web/courses/list" -> 200 to """{"data":{"list":${data["courses"]}}}"""
            path.endsWith("/chapters") -> 200 to """{"data":{"course_chapter":${course!!["chapters"]}}}"""
            "/leaf/" in path -> 200 to """{"data":${course!!["chapters"]!!.jsonArray.flatMap { it.jsonObject["leaves"]!!.jsonArray }
                .first { it.jsonObject["id"].toString() == path.substringAfterLast("/") }}}"""
            path.endsWith("/cover") -> 200 to (problems(examId!!)?.let {
                """{"success":true,"data":{"title":${exam(examId)["title"]}}}"""
            } ?: """{"success":false,"msg":"考试不存在","status":404}""")
            path.endsWith("/token") -> 200 to """{"token":"${issue("token$examId")}"}"""
            issued[ex.requestHeaders.getFirst("X-Exam-Token")] != "token$examId" -> 403 to """{"errcode":403}"""
            path == "/exam_room/paper" -> {
                val paper = problems(examId!!)!!.map {
                    JsonObject(it - "answer" + ("answered" to JsonPrimitive(answers[examId]?.get(it["id"].toString()) != null)))
                }
                200 to """{"errcode":0,"data":{"title":${exam(examId)["title"]},"problems":${JsonArray(paper)}}}"""
            }
            path == "/exam_room/answer" -> {
                answers.getOrPut(examId!!) { ConcurrentHashMap() }.getOrPut(params["problem_id"]!!) { mutableListOf() } += params["answer"]!!
                200 to """{"errcode":0}"""
            }
            path == "/exam_room/submit" -> 200 to """{"errcode":0}""".also { submitted += examId!! }
            else -> 404 to "{}"
        }
    }

    /** Works out the arithmetic problem that it is sent and answers the letters of the options equal to its value. */
    private fun llm(ex: HttpExchange, body: String): Pair<Int, String> {
        // Any non-blank bearer token is accepted here, unlike the OpenAI API, which rejects keys
        // it does not know. Only a missing or empty key gets this 401.
        if (ex.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer").isBlank()) {
            return 401 to """{"error":{"message":"Incorrect API key provided"}}"""
        }
        // The requested model and all messages but the last are ignored, unlike a real
        // chat-completions endpoint.
        val question = Json.parseToJsonElement(body).jsonObject["messages"]!!.jsonArray.last().jsonObject["content"]!!.jsonArray
            .joinToString("\n") { it.jsonObject["text"]?.jsonPrimitive?.content.orEmpty() }
        val (a, op, b) = Regex("(\\d+)\\s*([-+*/])\\s*(\\d+)").find(question)!!.destructured
        val value = when (op) {
            "+" -> a.toLong() + b.toLong()
            "-" -> a.toLong() - b.toLong()
            "*" -> a.toLong() * b.toLong()
            else -> a.toLong() / b.toLong()
        }.toString()
        val letters = Regex("^([A-Z])\\. (.+)$", RegexOption.MULTILINE).findAll(question)
            .filter { it.groupValues[2].trim() == value }.joinToString(",") { "\"${it.groupValues[1]}\"" }
        val content = JsonPrimitive("""{"answer":[$letters]}""")
        // The reply carries only choices[0].message.content, without the id, model and usage
        // fields that OpenAI returns.
        return 200 to """{"choices":[{"message":{"role":"assistant","content":$content}}]}"""
    }

    private fun exam(examId: String) = data["exams"]!!.jsonObject[examId]?.jsonObject ?: JsonObject(emptyMap())

    private fun problems(examId: String) = exam(examId)["problems"]?.jsonArray?.map { it.jsonObject }

    private fun issue(kind: String) = UUID.randomUUID().toString().also { issued[it] = kind }
}
