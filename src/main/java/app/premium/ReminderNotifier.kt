package app.premium

import alarm.awaitFirst
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import app.sync.tasks.TaskListDaoImpl as TaskListDao
import com.symelor.tasks.R
import com.symelor.tasks.ui.activities.MainActivity
import deeplink.NavDeepLinkBuilder
import helpers.AppHelpers
import notify.AudioAttributesCompat
import notify.NotificationCompatBuilder

class ReminderNotifier(
    private val preferences: SharedPreferences,
    private val repository: TaskListDao,
    private val context: Context
) {
    suspend fun showReminder() {
        // A saved index past the last list (lists deleted since) falls to the last list, as the
        // main screen's pager does; with no lists the deep link carries no list id.
        val taskListIndex = preferences.getInt("curr_choice", 0)
        val lists = repository.observeTaskLists().awaitFirst()

        val bundle = Bundle().apply {
            putString("extra_list_id", lists.getOrNull(minOf(taskListIndex, lists.lastIndex))?.listId)
            putBoolean("extra_bypass_secure_lock", false)
        }

        val linkBuilder = NavDeepLinkBuilder(context)
        linkBuilder.setGraph(R.navigation.nav_graph)
        linkBuilder.setDestination(R.id.newTaskFragment)
        // The same bundle goes into the intent extras under the navigation deep link key, so the
        // destination receives the arguments on launch.
        linkBuilder.setArguments(bundle)
        linkBuilder.setComponentName(MainActivity::class.java)

        // request code built from the hashes of all deep link arguments
        var requestCode = 0
        val arguments = bundle
        if (arguments != null) {
            for (key in arguments.keySet()) {
                requestCode = requestCode * 31 + (arguments.get(key)?.hashCode() ?: 0)
            }
        }
        requestCode = requestCode * 31 + R.id.newTaskFragment

        val taskStack = linkBuilder.createTaskStackBuilder()
        val stackIntents = taskStack.intents
        // getActivities needs at least one intent, so an empty stack fails early with a clear
        // message.
        if (stackIntents.isEmpty()) {
            throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }
        val intents = stackIntents
        // the first intent opens a fresh task
        intents[0] = Intent(intents[0]).addFlags(268484608)
        // The flags and request code decide whether an existing PendingIntent is reused or
        // updated.
        val deepLink = PendingIntent.getActivities(context, requestCode, intents, 201326592, null)!!

        val notificationChannelId = preferences.getString(
            "reminders_notification_channel_id",
            context.getString(R.string.notif_channel_reminders_id)
        )

        // The stored channel id falls back to the reminders channel resource, so a missing
        // preference still gives a non-null id.
        val notificationBuilder = NotificationCompatBuilder(context, notificationChannelId!!)
        notificationBuilder.setSmallIcon(2131230918)
        notificationBuilder.setContentTitle(context.getString(R.string.plan_reminder_title))
        notificationBuilder.setContentText(context.getString(R.string.plan_reminder_description))
        notificationBuilder.setCategory("reminder")
        notificationBuilder.setContentIntent(deepLink)
        notificationBuilder.setAutoCancel(true)
        val sound = AppHelpers.notificationSoundUri(context, preferences)
        val notification = notificationBuilder.build()
        notification.sound = sound
        // -1 leaves the stream type unset so the audio attributes below decide how the sound
        // plays.
        notification.audioStreamType = -1
        notification.audioAttributes = AudioAttributesCompat.build(
            AudioAttributesCompat.setUsage(
                AudioAttributesCompat.setContentType(AudioAttributesCompat.newBuilder(), 4),
                5
            )
        )
        // The fixed notification id 10000 makes each new reminder replace the previous one instead
        // of stacking.
        context.getSystemService(NotificationManager::class.java).notify(10000, notification)
    }
}
