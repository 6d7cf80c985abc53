package com.talvorix.feature.home.viewmodel

import androidx.compose.runtime.*
import androidx.lifecycle.*
import com.talvorix.feature.home.model.bean.UserInfo
import com.talvorix.feature.home.model.repository.HomeRepository
import kotlinx.coroutines.launch

class HomeViewModel(private val repository: HomeRepository) : ViewModel() {
    var userInfo by mutableStateOf<Result<UserInfo>?>(null)
        private set

    init {
        viewModelScope.launch { userInfo = repository.getUserInfo() }
    }
}
