package com.talvorix.feature.exam.model.api

import com.talvorix.feature.exam.model.bean.ExamTokenResponse
import retrofit2.http.*

interface ExamTokenApi {
    @GET("v2/api/web/exam/{examId}/token")
    suspend fun getExamToken(@Path("examId") examId: Long, @Query("classroom_id") cid: Long): ExamTokenResponse
}
