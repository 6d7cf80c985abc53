package com.talvorix.feature.exam.viewmodel

import androidx.compose.runtime.*
import androidx.lifecycle.*
import com.talvorix.feature.exam.model.repository.ExamRunner
import kotlinx.coroutines.*

class ExamViewModel(private val runnerProvider: () -> ExamRunner) : ViewModel() {
    var runner by mutableStateOf<ExamRunner?>(null)
        private set
    private var job: Job? = null

    fun start(cid: Long, examId: Long, resume: Boolean) {
        if (job != null) return
        val newRunner = runnerProvider()
        runner = newRunner
        job = viewModelScope.launch { newRunner.run(cid, examId, resume) }
    }

    fun stop() {
        job?.cancel()
    }
}
