package com.talvorix.core.network

import android.content.Context
import com.talvorix.core.network.cookie.PersistentCookieStore
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object NetworkModule {
    private val json = Json { ignoreUnknownKeys = true }

    /** The system property talvorix.[name], else this machine. */
    fun serverUrl(name: String): String = System.getProperty("talvorix.$name", "http://localhost:8765/")

    fun provideCookieStore(context: Context) = PersistentCookieStore(context)

    private val clients = mutableMapOf<PersistentCookieStore, OkHttpClient>()

    /** One client per cookie store, so every Retrofit and the login share its connections. */
    @Synchronized
    fun provideCookieClient(cookieStore: PersistentCookieStore): OkHttpClient =
        clients.getOrPut(cookieStore) { OkHttpClient.Builder().cookieJar(cookieStore).build() }

    fun provideTalvoRixRetrofit(cookieStore: PersistentCookieStore) = retrofit(serverUrl("baseUrl"), cookieStore)

    fun provideExamRetrofit(cookieStore: PersistentCookieStore) = retrofit(serverUrl("examUrl"), cookieStore)

    private fun retrofit(baseUrl: String, cookieStore: PersistentCookieStore): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(provideCookieClient(cookieStore))
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
}
