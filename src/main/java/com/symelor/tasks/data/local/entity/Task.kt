/*
 * Holds one task tied to a list by listId, with title, note, picked date and time in millis, and
 * Int status fields.
 */
package com.symelor.tasks.data.local.entity

import androidx.annotation.Keep

@Keep
data class Task(
    val taskId: String = "",
    val timestamp: Long = 0L,
    val listId: String = "",
    val serial: Long = 0L,
    val taskTitle: String = "",
    val taskNote: String = "",
    val datePickerMillis: Long = 0L,
    val timePickerMillis: Long = 0L,
    val status: Int = 0,
    val starred : Int = 0,
    val snoozed : Int = 0,
    val selected : Int = 0,
)
