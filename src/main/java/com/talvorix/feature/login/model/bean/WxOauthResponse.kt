package com.talvorix.feature.login.model.bean

import kotlinx.serialization.Serializable

/**
 * POST /api/v3/user/login/wechat-auth-param 响应。
 *
 * 示例：`{ "data": { "appId": "xxx", "state": "xxx", "redirectUri": "xxx" } }`
 */
@Serializable
data class WxOauthResponse(
    val data: WxOauthData = WxOauthData()
)
