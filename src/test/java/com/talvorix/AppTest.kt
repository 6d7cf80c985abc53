/*
 * Drives MainActivity under Robolectric against a StubServer built with each test instance. Tests
 * tap nodes by visible text or content description and wait up to ten seconds for text to appear.
 * They check state through Koin's database and settings store. The last test calls ExamRunner
 * directly. tearDown stops the server and Koin.
 */
package com.talvorix

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.talvorix.app.MainActivity
import com.talvorix.core.config.datastore.*
import com.talvorix.core.database.*
import com.talvorix.core.network.cookie.PersistentCookieStore
import com.talvorix.core.network.llm.LlmClient
import com.talvorix.feature.exam.model.bean.LogLevel
import com.talvorix.feature.exam.model.repository.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/** Each job from MainActivity as a user taps, then the exam runner's rules. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * It is declared before the rule, so the stub has set the talvorix URL properties before
     * MainActivity launches.
     */
    private val stub = StubServer()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val koin get() = GlobalContext.get()
    private val db get() = koin.get<AppDatabase>()

    @After
    fun tearDown() {
        stub.stop()
        stopKoin()
    }

    /**
     * Matches text as a substring. If nothing appears within ten seconds, waitUntil throws and
     * fails the test.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * onNodeWithText needs one node with exactly this text, so a text seen only as a substring, or
     * twice, fails here.
     */
    private fun tap(text: String) = waitFor(text).also { rule.onNodeWithText(text).performClick() }

    private fun tapIcon(description: String) = rule.onNodeWithContentDescription(description).performClick()

    private fun login() = tap("获取登录二维码").also { waitFor("我的课程") }

    /**
     * Points the LLM at the stub's /v1/ path. An empty apiKey makes the stub answer every chat
     * request with 401.
     */
    private fun settings(apiKey: String = "key", autoSubmit: Boolean = false) = Settings("${stub.url}v1/", apiKey, autoSubmit = autoSubmit)

    private fun save(settings: Settings) = runBlocking { koin.get<SettingsDataStore>().save(settings) }

    private fun runner(settings: Settings = settings()) = ExamRunner(koin.get(), koin.get(), LLMSolver(LlmClient(10), settings), db, settings)

    private fun cookies() = PersistentCookieStore(rule.activity).loadForRequest(stub.url.toHttpUrl()).map { it.name }

    @Test
    fun startShowsLogin() {
        rule.onNodeWithText("获取登录二维码").assertExists()
    }

    @Test
    fun qrLoginRetriesAfterAFailureAndKeepsTheSession() {
        // With failLogin set, the stub answers the auth-param request with 500. Clearing the flag
        // before the retry lets the same screen sign in.
        stub.failLogin = true
        tap("获取登录二维码")
        waitFor("HTTP 500")
        stub.failLogin = false
        tap("重试")
        waitFor("我的课程")
        assertTrue("sessionid" in cookies())
    }

    @Test
    fun coursesOpenTheirChapters() {
        login()
        tap("线性代数")
        waitFor("第一章 矩阵")
    }

    @Test
    fun homeworkListOpensALeafAndBackPops() {
        login()
        tap("高等数学")
        tap("课程讲义")
        waitFor("无有效 Exam ID")
        tapIcon("返回")
        waitFor("第一章测验")
    }

    @Test
    fun homeworkDetailShowsTheCoverOrTheServersMessage() {
        login()
        tap("高等数学")
        tap("已撤下的测验")
        waitFor("考试不存在")
        tapIcon("返回")
        tap("第一章测验")
        waitFor("考试: 第一章测验")
    }

    @Test
    fun examRunAnswersEveryProblemAndSubmits() {
        save(settings(autoSubmit = true))
        login()
        listOf("高等数学", "第一章测验", "开始自动答题").forEach(::tap)
        waitFor("已交卷")
        waitFor("COMPLETED")
        // answeredRightOnce needs every problem of exam 5001 to have received exactly one answer,
        // the correct one, so a resent answer fails.
        assertTrue(stub.answeredRightOnce("5001") && "5001" in stub.submitted)
    }

    @Test
    fun taskRecordsResumeAndDelete() {
        save(settings())
        login()
        tap("任务")
        waitFor("暂无任务记录")
        // The record is written straight to the database, then the tab is left and reopened so the
        // list shows it.
        db.save(ExamTaskRecord(5002, 102, "矩阵测验", "INTERRUPTED", 0, 2))
        tap("课程")
        tap("任务")
        waitFor("INTERRUPTED 0/2")
        tapIcon("恢复任务")
        waitFor("READY_TO_SUBMIT")
        tapIcon("返回")
        waitFor("READY_TO_SUBMIT 2/2")
        tapIcon("删除任务")
        waitFor("暂无任务记录")
        assertTrue(stub.answeredRightOnce("5002"))
    }

    @Test
    fun profileShowsTheUserAndLogsOut() {
        login()
        tap("我的")
        waitFor("林晓")
        tap("退出登录")
        waitFor("获取登录二维码")
        assertEquals(emptyList<String>(), cookies())
    }

    @Test
    fun savedSettingsServeTheNextRun() {
        login()
        tap("我的")
        tap("设置")
        waitFor("API Key")
        rule.onNodeWithText("LLM Base URL").performTextReplacement("${stub.url}v1/")
        rule.onNodeWithText("API Key").performTextReplacement("typed-key")
        tap("保存")
        waitFor("已保存")
        assertEquals(settings().copy(apiKey = "typed-key"), runBlocking { koin.get<SettingsDataStore>().settingsFlow.first() })
        tapIcon("返回")
        waitFor("退出登录")
    }

    @Test
    fun aFailingLlmLeavesThePaperPartialAndStopInterruptsWhileResumeAnswersOnlyTheRest() {
        login()
        // Every LLM call fails with the stub's 401, and the runner must record exam 5002 as
        // PARTIAL.
        runBlocking { runner(settings(apiKey = "")).run(102, 5002, resume = false) }
        assertEquals("PARTIAL", db.find(5002)!!.status)
        val first = runner()
        runBlocking {
            val job = launch { first.run(101, 5001, resume = false) }
            // Suspends until the first SUCCESS log, so the cancel comes after at least one answer;
            // the record must then read INTERRUPTED.
            first.logs.first { logs -> logs.any { it.level == LogLevel.SUCCESS } }
            job.cancelAndJoin()
        }
        assertEquals("INTERRUPTED", db.find(5001)!!.status)
        // The resumed run must skip answered problems, since a second answer to any problem fails
        // answeredRightOnce.
        runBlocking { runner().run(101, 5001, resume = true) }
        assertEquals("READY_TO_SUBMIT", db.find(5001)!!.status)
        assertTrue(stub.answeredRightOnce("5001"))
    }
}
