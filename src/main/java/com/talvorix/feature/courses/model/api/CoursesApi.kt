/*
 * Retrofit service with one suspending GET for the course list.
 */
package com.talvorix.feature.courses.model.api

import com.talvorix.feature.courses.model.bean.CourseInfoResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CoursesApi {
    /**
     * Callers that omit identity send identity=2 as the query parameter.
     */
    @GET("v2/api/web/courses/list")
    suspend fun getCourseInfo(@Query("identity") identity: Int = 2): CourseInfoResponse
}
