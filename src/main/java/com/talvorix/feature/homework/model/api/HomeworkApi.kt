package com.talvorix.feature.homework.model.api

import com.talvorix.feature.homework.model.bean.*
import retrofit2.http.*

interface HomeworkApi {
    @GET("v2/api/web/homework/{cid}/chapters")
    suspend fun getHomeworkInfo(@Path("cid") cid: Long, @Query("classroom_id") classroomId: Long): HomeworkInfoResponse

    @GET("v2/api/web/homework/{cid}/leaf/{leafId}")
    suspend fun getHomeworkDetails(
        @Path("cid") cid: Long,
        @Path("leafId") leafId: Long,
        @Header("classroom-id") classroomId: String,
    ): HomeworkDetailResponse

    @GET("v2/api/web/exam/{examId}/cover")
    suspend fun getHomeworkCover(@Path("examId") examId: Long, @Query("classroom_id") cid: Long): HomeworkCoverResponse
}
