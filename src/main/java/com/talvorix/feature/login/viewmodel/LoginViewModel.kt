/*
 * Holds the sign-in state for LoginScreen. login clears the old error and QR code, then runs the
 * repository's login in viewModelScope. Each image the repository hands to the callback is
 * published, and the call ends in loggedIn or an error message.
 */
package com.talvorix.feature.login.viewmodel

import androidx.compose.runtime.*
import androidx.lifecycle.*
import com.talvorix.feature.login.model.repository.LoginRepository
import kotlinx.coroutines.launch

class LoginViewModel(private val repository: LoginRepository) : ViewModel() {
    var qrCode by mutableStateOf<ByteArray?>(null)
        private set
    var error by mutableStateOf<String?>(null)
        private set
    var loggedIn by mutableStateOf(false)
        private set

    fun login() {
        error = null
        qrCode = null
        viewModelScope.launch {
            repository.login { qrCode = it }
                .onSuccess { loggedIn = true }
                .onFailure { error = it.message ?: it.toString() }
        }
    }
}
