/*
 * Turns system and app alarm broadcasts into rescheduled alarms, widget refreshes and task
 * reminder notifications. The boot and exact-alarm-permission actions hand the injected task
 * repository to rescheduleAlarms on an IO scope. The task alarm action rebuilds a Task from its
 * JSON extra and makes sure the reminder channel has a sound. It then posts a notification with
 * open, complete and snooze intents and writes the task back with snoozed cleared. The plan-day
 * action leaves the reminder to ReminderNotifier. Every branch runs only after super.onReceive has
 * returned.
 */
package com.symelor.tasks.receivers

import alarm.rescheduleAlarms
import android.app.AlarmManager
import app.premium.GoogleSignInHelper
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import broadcast.BaseNotificationReceiver
import com.symelor.tasks.R
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.ui.activities.EditTaskActivity
import com.symelor.tasks.ui.activities.MainActivity
import com.symelor.tasks.ui.activities.SnoozeActivity
import com.google.gson.Gson
import app.premium.ReminderNotifier
import app.sync.tasks.AppWidgetRepoImpl
import app.sync.tasks.TaskDaoImpl
import app.sync.tasks.TaskListDaoImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import helpers.AppHelpers
import java.util.Random
import javax.inject.Inject

class MainBroadcastReceiver : BaseNotificationReceiver() {
    /**
     * Field-injected and lateinit, so reading any of these before injection has filled them
     * throws; taskListRepo and appWidgetRepo feed the widget refreshes and the plan-day reminder.
     */
    @Inject lateinit var taskListRepo: TaskListDaoImpl
    /**
     * Used both to reschedule every alarm and to write a triggered task back under the current
     * user's id.
     */
    @Inject lateinit var taskRepo: TaskDaoImpl
    @Inject lateinit var appWidgetRepo: AppWidgetRepoImpl
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            // After a reboot the alarms are rescheduled and the widgets are redrawn.
            Intent.ACTION_BOOT_COMPLETED -> {
                val coroutineScope = CoroutineScope(Dispatchers.IO)
                rescheduleAlarms(context, coroutineScope, taskRepo)
                AppHelpers.updateWidgets(context, taskListRepo, appWidgetRepo)
            }

            // A change to the exact-alarm permission only reschedules alarms; the widgets are left
            // as they are.
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                val coroutineScope = CoroutineScope(Dispatchers.IO)
                rescheduleAlarms(context, coroutineScope, taskRepo)
            }

            "com.symelor.tasks.ACTION_TASK_ALARM_TRIGGERED" -> {
                // With no extras at all, nothing below runs, including the widget refresh.
                intent.extras?.let {
                    val taskJson = it.getString("extra_task")
                    // Gson returns null for a null JSON string, so an alarm without "extra_task"
                    // skips the notification but still refreshes the widgets.
                    val task: Task? = Gson().fromJson(taskJson, Task::class.java)
                    task?.let {
                        // Each call starts its own IO coroutine and does not wait for it, so the
                        // write can finish after onReceive has returned.
                        val updateTask: (Task) -> Unit = { updatedTask ->
                            CoroutineScope(Dispatchers.IO).launch {
                                taskRepo.updateTask(GoogleSignInHelper.getCurrentUser().id, updatedTask)
                            }
                        }
                        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                        val notificationManager =
                            context.getSystemService(NotificationManager::class.java)
                        // The live channel id is kept in preferences because it can move forward
                        // (see below); the string resource is only the starting id.
                        val notificationChannelId = preferences.getString(
                            "reminders_notification_channel_id",
                            context.getString(R.string.notif_channel_reminders_id)
                        )
                        val notificationChannel =
                            notificationManager.getNotificationChannel(
                                notificationChannelId
                            )
                        // A channel without sound is replaced by a new one under the next id
                        if (notificationChannel.sound == null) {
                            notificationManager.deleteNotificationChannel(notificationChannelId)
                            val newChannelId =
                                (notificationChannelId!!.toInt() + 1).toString()
                            with(preferences) {
                                val defaultSound =
                                    context.getString(R.string.default_notification_sound)
                                // The sound preference is reset before the new channel is built,
                                // so notificationSoundUri below reads the default sound rather
                                // than the value that left the old channel silent.
                                edit {
                                    putString(
                                        "pref_key_notif_sound",
                                        defaultSound
                                    )
                                    // Storing the new id is what makes the builder further down
                                    // post to the rebuilt channel rather than the deleted one.
                                    putString(
                                        "reminders_notification_channel_id",
                                        newChannelId
                                    )
                                }
                            }
                            val notificationChannelName =
                                context.getString(R.string.notif_channel_reminders)
                            val notificationChannelDescription =
                                context.getString(R.string.notif_channel_reminders_descrip)
                            val channel = NotificationChannel(
                                newChannelId,
                                notificationChannelName,
                                NotificationManager.IMPORTANCE_HIGH
                            ).apply {
                                description = notificationChannelDescription
                                lightColor = Color.argb(1, 255, 255, 255)
                                enableLights(true)
                                val audioAttributes = AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .build()
                                // The sound is read after the preference reset above, so the new
                                // channel gets the default sound.
                                val soundUri = AppHelpers.notificationSoundUri(context, preferences)
                                setSound(soundUri, audioAttributes)
                                enableVibration(true)
                                // The first value is a delay and then on and off times alternate,
                                // giving three 100 ms pulses 200 ms apart.
                                vibrationPattern =
                                    longArrayOf(200, 100, 200, 100, 200, 100)
                                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                            }
                            context.getSystemService(NotificationManager::class.java)
                                .createNotificationChannel(channel)
                        }
                        // One random code in 0..99 999 is shared by this alarm's three
                        // PendingIntents. Intents that differ only in extras would otherwise match
                        // an earlier notification's PendingIntent and reuse its old task.
                        val pendingIntentRequestCode = Random().nextInt(100_000)
                        // Builds a back stack with MainActivity under EditTaskActivity, so
                        // pressing back from the edit screen lands on the main screen.
                        val mainActivityBackStackBuilder: () -> PendingIntent = {
                            val mainActivityIntent =
                                Intent(context, MainActivity::class.java)
                            val editActivityIntent =
                                Intent(context, EditTaskActivity::class.java)
                            editActivityIntent.putExtra("extra_task", Gson().toJson(task))
                            val flags = PendingIntent.FLAG_IMMUTABLE
                            PendingIntent.getActivities(
                                context,
                                pendingIntentRequestCode,
                                arrayOf(mainActivityIntent, editActivityIntent),
                                flags
                            )
                        }
                        // Opens only the edit screen, with "extra_bypass_secure_lock" set to
                        // false.
                        val editActivityBackStackBuilder: () -> PendingIntent = {
                            val editActivityIntent =
                                Intent(context, EditTaskActivity::class.java)
                            editActivityIntent.putExtra("extra_bypass_secure_lock", false)
                            editActivityIntent.putExtra("extra_task", Gson().toJson(task))
                            val flags = PendingIntent.FLAG_IMMUTABLE
                            PendingIntent.getActivity(
                                context,
                                pendingIntentRequestCode,
                                editActivityIntent,
                                flags
                            )
                        }
                        // When "pref_key_lock" is true, tapping opens the edit-only intent; when
                        // it is false or unset, it opens the MainActivity stack.
                        val lockScreenFlag = preferences.getBoolean("pref_key_lock", false)
                        val backStackPendingIntent = when (lockScreenFlag) {
                            true -> editActivityBackStackBuilder()
                            else -> mainActivityBackStackBuilder()
                        }
                        // The task id goes under the standard notification-id extra key, which
                        // matches the tag the notification is posted with below.
                        val completeIntent =
                            Intent(context, NotificationReceiver::class.java).apply {
                                action = "action_complete"
                                putExtra("android.intent.extra.NOTIFICATION_ID", task.taskId)
                            }
                        val completePendingIntent = PendingIntent.getBroadcast(
                            context,
                            pendingIntentRequestCode,
                            completeIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                        val snoozeIntent =
                            Intent(context, SnoozeActivity::class.java).apply {
                                putExtra("android.intent.extra.NOTIFICATION_ID", task.taskId)
                            }
                        val snoozePendingIntent = PendingIntent.getActivity(
                            context,
                            pendingIntentRequestCode,
                            snoozeIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                        // The channel id is read again here rather than reusing
                        // notificationChannelId, so a channel replaced above is picked up.
                        val builder = NotificationCompat.Builder(
                            context,
                            preferences.getString(
                                "reminders_notification_channel_id",
                                context.getString(R.string.notif_channel_reminders_id)
                            )!!
                        ).apply {
                            setSmallIcon(R.drawable.icon_notification)
                            setContentTitle(task.taskTitle)
                            setContentText(task.taskNote)
                            setCategory(NotificationCompat.CATEGORY_REMINDER)
                            setStyle(NotificationCompat.BigTextStyle().bigText(task.taskNote))
                            setContentIntent(backStackPendingIntent)
                            // Tapping the notification does not dismiss it; it stays until
                            // something cancels it.
                            setAutoCancel(false)
                            val soundUri = AppHelpers.notificationSoundUri(context, preferences)
                            // On Android 8 and later the channel's sound is used and this call has
                            // no effect; it matters only on older versions.
                            setSound(soundUri)
                            val accentColorId =
                                when (preferences.getInt("pref_key_theme", 100)) {
                                    100 -> R.color.cassata_1
                                    101 -> R.color.cherry
                                    102 -> R.color.azure
                                    103 -> R.color.midnight
                                    200 -> R.color.tictactoe_2
                                    201 -> R.color.double_bubbles_2
                                    202 -> R.color.interlaced_2
                                    203 -> R.color.cheese_1
                                    204 -> R.color.winter
                                    300 -> R.color.skyline
                                    301 -> R.color.birds_2
                                    302 -> R.color.sea_2
                                    303 -> R.color.blur
                                    else -> R.color.cassata_1
                                }
                            val accentColor = ContextCompat.getColor(context, accentColorId)
                            color = accentColor
                            val completeActionText = context.getString(R.string.complete)
                            addAction(
                                R.mipmap.ic_launcher_foreground,
                                completeActionText,
                                completePendingIntent
                            )
                            val snoozeActionText = context.getString(R.string.snooze)
                            addAction(R.drawable.vd_snooze, snoozeActionText, snoozePendingIntent)
                        }
                        // The notification is posted with the task id as its tag and 1000 as its
                        // id, so each task has at most one reminder showing and a second alarm
                        // replaces it.
                        context.getSystemService(NotificationManager::class.java)
                            .notify(
                                task.taskId,
                                1000,
                                builder.build()
                            )
                        // The snooze count is cleared only after the notification has been posted.
                        updateTask(task.copy(snoozed = 0))
                    }

                    // Runs whenever extras exist, even if no Task could be parsed from them.
                    AppHelpers.updateWidgets(context, taskListRepo, appWidgetRepo)
                }
            }

            "com.symelor.tasks.ACTION_PLAN_DAY_ALARM_TRIGGERED" -> {
                // The plan-day reminder reads the lists and preferences inside an IO coroutine
                // rather than on the receiver's thread.
                val coroutineScope = CoroutineScope(Dispatchers.IO)
                val listRepo = taskListRepo
                val pref = PreferenceManager.getDefaultSharedPreferences(context)
                coroutineScope.launch {
                    ReminderNotifier(pref, listRepo, context).showReminder()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
