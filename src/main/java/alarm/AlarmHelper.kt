@file:JvmName("AlarmHelper")

package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.premium.AlarmRescheduler
import app.sync.tasks.TaskDaoImpl
import com.google.gson.Gson
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.receivers.MainBroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sets the task's reminder at its time (plus [snoozeMillis]): exact when the app may set exact
 * alarms, otherwise inexact.
 */
fun setAlarm(context: Context, task: Task, snoozeMillis: Long) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // The snooze shifts the task's own time, e.g. a time of 9:00 plus 900000 ms rings at 9:15.
    val triggerAtMillis = task.timePickerMillis + snoozeMillis
    // Below Android 12 exact alarms need no grant; from 12 on, the user must allow them, so
    // without it the inexact call is used.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
        // RTC_WAKEUP fires at wall-clock time and wakes the device; AllowWhileIdle lets it fire in
        // Doze.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent(context, task))
    } else {
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent(context, task))
    }
}

fun cancelAlarm(context: Context, task: Task) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // Cancel matches the same request code and intent action, so it finds the task's alarm
    // whatever snooze moved it to.
    alarmManager.cancel(alarmIntent(context, task))
}

/** Sets again the alarms of all tasks whose time is still ahead (after a reboot or a permission change). */
fun rescheduleAlarms(context: Context, scope: CoroutineScope, taskRepo: TaskDaoImpl) {
    // The caller's scope decides how long the rescheduling may run.
    scope.launch { AlarmRescheduler(taskRepo, context).rescheduleAlarms() }
}

// One PendingIntent per task: the request code comes from the task id, so setting again replaces
// the task's alarm and cancelling finds it.
private fun alarmIntent(context: Context, task: Task): PendingIntent {
    val intent = Intent(context, MainBroadcastReceiver::class.java)
        .setAction("com.symelor.tasks.ACTION_TASK_ALARM_TRIGGERED")
        .putExtra("extra_task", Gson().toJson(task))
    return PendingIntent.getBroadcast(context, task.taskId.hashCode(), intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}
