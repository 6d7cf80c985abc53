package com.talvorix.feature.home.model.api

import com.talvorix.feature.home.model.bean.UserInfoResponse
import retrofit2.http.GET

interface HomeApi {
    /** The same path that LoginApi.triggerCsrf visits; here its body is read. */
    @GET("v/course_meta/user_info")
    suspend fun getUserInfo(): UserInfoResponse
}
