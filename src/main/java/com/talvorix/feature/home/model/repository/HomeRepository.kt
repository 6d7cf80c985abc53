package com.talvorix.feature.home.model.repository

import com.talvorix.feature.home.model.api.HomeApi
import com.talvorix.feature.home.model.bean.UserInfo

class HomeRepository(
    private val api: HomeApi
) {
    suspend fun getUserInfo(): Result<UserInfo> = runCatching { api.getUserInfo().data }
}
