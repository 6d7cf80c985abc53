package com.talvorix.feature.exam.model.repository

import com.talvorix.core.config.datastore.Settings
import com.talvorix.core.database.*
import com.talvorix.feature.exam.model.api.*
import com.talvorix.feature.exam.model.bean.*
import com.talvorix.feature.exam.model.bean.ExamStatus.*
import com.talvorix.feature.exam.model.bean.LogLevel.*
import java.text.SimpleDateFormat
import java.util.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

/** Cancelling [run] stops it. */
class ExamRunner(
    private val examApi: ExamApi,
    private val tokenApi: ExamTokenApi,
    private val solver: LLMSolver,
    private val db: AppDatabase,
    private val settings: Settings,
) {
    val logs = MutableStateFlow<List<LogEntry>>(emptyList())
    val progress = MutableStateFlow(0f)
    val status = MutableStateFlow(PENDING)

    /** On [resume] only the problems that the server shows unanswered are answered. */
    suspend fun run(cid: Long, examId: Long, resume: Boolean) {
        var record = db.find(examId) ?: ExamTaskRecord(examId, cid, "", "", 0, 0)
        fun save(newStatus: ExamStatus, answered: Int = record.answered) {
            record = record.copy(status = newStatus.name, answered = answered)
            db.save(record)
            status.value = newStatus
            progress.value = if (record.total > 0) answered / record.total.toFloat() else 0f
        }
        save(PENDING)
        try {
            val token = tokenApi.getExamToken(examId, cid).token
            val paper = examApi.getPaper(token, examId)
            check(paper.errcode == 0) { "试卷获取失败: errcode=${paper.errcode}" }
            val problems = paper.data.problems
            val todo = if (resume) problems.filterNot { it.answered } else problems
            var answered = problems.size - todo.size
            record = record.copy(title = paper.data.title, total = problems.size)
            save(RUNNING, answered)
            var failed = 0
            for (problem in todo) {
                try {
                    val answer = solver.solve(problem).joinToString("")
                    val response = examApi.answerProblem(token, examId, problem.id, answer)
                    check(response.isSuccessful) { "HTTP ${response.code()}" }
                    save(RUNNING, ++answered)
                    log(SUCCESS, "第 ${problem.id} 题: $answer")
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    failed++
                    log(ERROR, "第 ${problem.id} 题失败: ${e.message}")
                }
            }
            if (failed > 0) return save(PARTIAL)
            save(READY_TO_SUBMIT)
            if (settings.autoSubmit) {
                check(examApi.submitPaper(token, examId).isSuccessful) { "交卷失败" }
                save(COMPLETED)
                log(SUCCESS, "已交卷")
            }
        } catch (e: CancellationException) {
            save(INTERRUPTED)
            log(WARNING, "已停止")
            throw e
        } catch (e: Exception) {
            log(ERROR, e.message ?: e.toString())
        }
    }

    private fun log(level: LogLevel, message: String) {
        logs.value += LogEntry(SimpleDateFormat("HH:mm:ss", Locale.US).format(Date()), level, message)
    }
}
