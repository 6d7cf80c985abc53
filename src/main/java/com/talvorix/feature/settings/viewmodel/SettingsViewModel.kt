/*
 * Keeps an editable copy of the stored settings. init reads the first value of settingsFlow into
 * draft, and edit replaces draft and clears saved. save writes the draft through the data store
 * and sets saved only after the write returns.
 */
package com.talvorix.feature.settings.viewmodel

import androidx.compose.runtime.*
import androidx.lifecycle.*
import com.talvorix.core.config.datastore.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SettingsViewModel(private val dataStore: SettingsDataStore) : ViewModel() {
    /** null until the saved settings are read. */
    var draft by mutableStateOf<Settings?>(null)
        private set
    var saved by mutableStateOf(false)
        private set

    init {
        viewModelScope.launch { draft = dataStore.settingsFlow.first() }
    }

    fun edit(settings: Settings) {
        draft = settings
        saved = false
    }

    fun save() {
        // A tap before the first read finishes finds no draft and does nothing.
        val settings = draft ?: return
        viewModelScope.launch {
            dataStore.save(settings)
            saved = true
        }
    }
}
