package com.talvorix.feature.home.model.bean

import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(val name: String = "")

@Serializable
data class UserInfoResponse(val data: UserInfo = UserInfo())
