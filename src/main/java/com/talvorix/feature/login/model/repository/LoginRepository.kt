package com.talvorix.feature.login.model.repository

import com.talvorix.core.network.NetworkModule
import com.talvorix.feature.login.model.api.LoginApi
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.*
import okhttp3.*

/** [client] shares the APIs' cookie store, so the session cookie reaches every API. */
class LoginRepository(
    private val api: LoginApi,
    private val client: OkHttpClient,
) {
    suspend fun login(onQrCode: (ByteArray) -> Unit): Result<Unit> = runCatching {
        val oauth = api.getWxOauthInfo().data
        val wx = NetworkModule.serverUrl("wxUrl")
        val page = String(get("${wx}connect/qrconnect?appid=${oauth.appId}&state=${oauth.state}" +
            "&redirect_uri=${URLEncoder.encode(oauth.redirectUri, "UTF-8")}"))
        val uuid = Regex("qrcode/([\\w-]+)").find(page)?.groupValues?.get(1) ?: throw IOException("二维码页面无效")
        onQrCode(get("${wx}connect/qrcode/$uuid"))
        var code = ""
        while (code.isEmpty()) {
            code = String(get("${wx}connect/poll?uuid=$uuid")).substringAfter("wx_code=", "")
            if (code.isEmpty()) delay(500)
        }
        get("${oauth.redirectUri}?code=$code&state=${oauth.state}")
        api.triggerCsrf()
        Unit
    }

    private suspend fun get(url: String): ByteArray = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use {
            if (!it.isSuccessful) throw IOException("登录失败: HTTP ${it.code}")
            it.body!!.bytes()
        }
    }
}
