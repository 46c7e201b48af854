package app.alarm

import alarm.cancelAlarm
import alarm.setAlarm
import android.content.Context
import com.symelor.tasks.data.local.entity.Task
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The widget actions' helper: the first value of a flow (kotlinx.coroutines' Flow.first() under
 * this name), and a task's reminder when the widget completes or reopens it.
 */
object AlarmHelper {
    suspend fun <T> awaitFirst(flow: Flow<T>): T = flow.first()

    /** A reopened task with a time gets its reminder set again. */
    fun onTaskReopened(context: Context, task: Task) {
        if (task.timePickerMillis != 0L) setAlarm(context, task, 0L)
    }

    /** A completed task loses its reminder. */
    fun onTaskCompleted(context: Context, task: Task, @Suppress("UNUSED_PARAMETER") snoozeMillis: Long) {
        cancelAlarm(context, task)
    }
}
