package com.talvorix.core.config.datastore

import android.content.Context
import androidx.datastore.preferences.core.*
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.*
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class Settings(
    val llmBaseUrl: String = "",
    val apiKey: String = "",
    val model: String = "",
    val requestTimeoutSeconds: Long = 60,
    val autoSubmit: Boolean = false,
)

class SettingsDataStore(context: Context) {
    private val store = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings") }
    private val key = stringPreferencesKey("settings")

    val settingsFlow: Flow<Settings> = store.data.map { prefs -> prefs[key]?.let { Json.decodeFromString<Settings>(it) } ?: Settings() }

    suspend fun save(settings: Settings) {
        store.edit { it[key] = Json.encodeToString(settings) }
    }
}
