package com.talvorix.core.network.cookie

import android.content.Context
import okhttp3.*
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Keeps cookies in SharedPreferences. */
class PersistentCookieStore(context: Context) : CookieJar {
    private val prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE)

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.putString("${it.domain}|${it.path}|${it.name}", it.toString()) }
        editor.apply()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        Cookie.parse("http://${key.substringBefore('|')}/".toHttpUrl(), value as String)
    }.filter { it.expiresAt > System.currentTimeMillis() && it.matches(url) }

    fun clearAll() {
        prefs.edit().clear().apply()
    }
}
