package com.talvorix.feature.login.model.bean

import kotlinx.serialization.Serializable

/**
 * 微信授权回调信息数据载荷。
 */
@Serializable
data class WxOauthData(
    val appId: String = "",
    val state: String = "",
    val redirectUri: String = ""
)
