package com.talvorix.feature.exam.model.api

import com.talvorix.feature.exam.model.bean.ExamPaperQuestionsResponse
import retrofit2.Response
import retrofit2.http.*

interface ExamApi {
    @GET("exam_room/paper")
    suspend fun getPaper(@Header("X-Exam-Token") token: String, @Query("exam_id") examId: Long): ExamPaperQuestionsResponse

    @FormUrlEncoded
    @POST("exam_room/answer")
    suspend fun answerProblem(
        @Header("X-Exam-Token") token: String,
        @Field("exam_id") examId: Long,
        @Field("problem_id") problemId: Long,
        @Field("answer") answer: String,
    ): Response<Unit>

    @FormUrlEncoded
    @POST("exam_room/submit")
    suspend fun submitPaper(@Header("X-Exam-Token") token: String, @Field("exam_id") examId: Long): Response<Unit>
}
