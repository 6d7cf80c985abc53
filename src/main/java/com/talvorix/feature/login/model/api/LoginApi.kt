/*
 * Declares two Retrofit suspend endpoints: a POST whose body is decoded into WxOauthResponse, and
 * a GET returning only the raw Response with an empty Unit body.
 */
package com.talvorix.feature.login.model.api

import com.talvorix.feature.login.model.bean.WxOauthResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Paths lack a leading slash, so Retrofit resolves them relative to the base URL's path.
 */
interface LoginApi {

    /**
     * 获取微信授权回调信息。
     * POST /api/v3/user/login/wechat-auth-param
     */
    @POST("api/v3/user/login/wechat-auth-param")
    suspend fun getWxOauthInfo(): WxOauthResponse

    /**
     * 触发 CSRF Cookie 回填。
     * 访问 /v/course_meta/user_info，响应体不使用。
     */
    @GET("v/course_meta/user_info")
    suspend fun triggerCsrf(): Response<Unit>
}
