/*
 * Holds one task list's id, title, timestamp and serial; Task refers to it through listId.
 */
package com.symelor.tasks.data.local.entity

import androidx.annotation.Keep

@Keep
data class TaskList(
    val listId: String = "",
    val timestamp: Long = 0L,
    val listTitle: String = "",
    val serial: Long = 0
)
