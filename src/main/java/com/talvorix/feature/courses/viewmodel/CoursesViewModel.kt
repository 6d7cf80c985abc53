package com.talvorix.feature.courses.viewmodel

import androidx.compose.runtime.*
import androidx.lifecycle.*
import com.talvorix.feature.courses.model.bean.CourseNode
import com.talvorix.feature.courses.model.repository.CoursesRepository
import kotlinx.coroutines.launch

class CoursesViewModel(private val repository: CoursesRepository) : ViewModel() {
    var courses by mutableStateOf<Result<List<CourseNode>>?>(null)
        private set

    init {
        viewModelScope.launch { courses = repository.getCourses() }
    }
}
