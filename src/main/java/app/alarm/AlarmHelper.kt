package app.alarm

import alarm.cancelAlarm
import alarm.setAlarm
import android.content.Context
import com.symelor.tasks.data.local.entity.Task

/**
 * The widget actions' helper: a task's reminder when the widget completes or reopens it.
 */
object AlarmHelper {
    /** A reopened task with a time gets its reminder set again. */
    fun onTaskReopened(context: Context, task: Task) {
        // A time of 0 means no reminder; a snooze of 0 rings at the task's own time.
        if (task.timePickerMillis != 0L) setAlarm(context, task, 0L)
    }

    /** A completed task loses its reminder. */
    fun onTaskCompleted(context: Context, task: Task, @Suppress("UNUSED_PARAMETER") snoozeMillis: Long) {
        // The alarm is found by task id, so any snoozed time is cancelled too.
        cancelAlarm(context, task)
    }
}
