/*
 * Lists exam states as plain constants with no attached data or transition logic.
 */
package com.talvorix.feature.exam.model.bean

/**
 * 考试状态
 */
enum class ExamStatus {
    PENDING,
    RUNNING,
    INTERRUPTED,
    PARTIAL,
    READY_TO_SUBMIT,
    COMPLETED,
}
