/*
 * Wraps HomeworkApi calls so each method returns a Result: runCatching turns any exception, from
 * the request or from the checks inside, into a failure instead of throwing.
 */
package com.talvorix.feature.homework.model.repository

import com.talvorix.feature.homework.model.api.HomeworkApi
import com.talvorix.feature.homework.model.bean.ChapterNode
import com.talvorix.feature.homework.model.bean.HomeworkCoverData
import com.talvorix.feature.homework.model.bean.HomeworkDetailData

class HomeworkRepository(
    private val api: HomeworkApi
) {
    suspend fun getList(cid: Long): Result<List<ChapterNode>> {
        return runCatching {
            api.getHomeworkInfo(cid, cid).data.courseChapter
        }
    }

    suspend fun getDetails(cid: Long, leafId: Long): Result<HomeworkDetailData> {
        return runCatching {
            api.getHomeworkDetails(cid, leafId, cid.toString()).data
        }
    }

    suspend fun getCover(cid: Long, examId: Long): Result<HomeworkCoverData> {
        return runCatching {
            // An examId of zero or less fails before any request is sent.
            if (examId <= 0) throw Exception("无有效 Exam ID")
            val response = api.getHomeworkCover(examId, cid)
            if (response.success) {
                response.data
            } else {
                // An empty server msg falls back to a message that includes the response status.
                throw Exception(response.msg.ifEmpty { "考试信息获取失败: status=${response.status}" })
            }
        }
    }
}
