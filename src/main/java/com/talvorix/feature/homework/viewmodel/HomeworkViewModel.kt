package com.talvorix.feature.homework.viewmodel

import androidx.compose.runtime.*
import androidx.lifecycle.*
import com.talvorix.feature.homework.model.bean.*
import com.talvorix.feature.homework.model.repository.HomeworkRepository
import kotlinx.coroutines.launch

class HomeworkViewModel(private val repository: HomeworkRepository) : ViewModel() {
    var chapters by mutableStateOf<Result<List<ChapterNode>>?>(null)
        private set
    var details by mutableStateOf<Result<HomeworkDetailData>?>(null)
        private set
    var cover by mutableStateOf<Result<HomeworkCoverData>?>(null)
        private set

    /** Each load runs once per ViewModel, not again when its screen comes back into view. */
    fun loadList(cid: Long) {
        if (chapters == null) viewModelScope.launch { chapters = repository.getList(cid) }
    }

    fun loadDetails(cid: Long, leafId: Long) {
        if (details == null) viewModelScope.launch {
            val result = repository.getDetails(cid, leafId)
            details = result
            result.onSuccess { cover = repository.getCover(cid, it.examId) }
        }
    }
}
