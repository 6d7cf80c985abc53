package com.talvorix.feature.exam.viewmodel

import androidx.compose.runtime.*
import androidx.lifecycle.ViewModel
import com.talvorix.core.database.*

class ExamStatusViewModel(private val db: AppDatabase) : ViewModel() {
    var records by mutableStateOf<List<ExamTaskRecord>>(emptyList())
        private set

    fun refresh() {
        records = db.all()
    }

    fun delete(examId: Long) {
        db.delete(examId)
        refresh()
    }
}
