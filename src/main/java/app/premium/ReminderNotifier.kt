/*
 * Posts a reminder notification that opens the new-task screen when tapped. showReminder picks the
 * list saved as the current choice and packs its id into deep-link arguments. It turns the
 * navigation graph's back stack into a PendingIntent, then builds the notification with the sound
 * and channel taken from preferences. The notification id is fixed, so a new reminder replaces one
 * still showing.
 */
package app.premium

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import app.sync.tasks.TaskListDaoImpl
import com.symelor.tasks.R
import com.symelor.tasks.ui.activities.MainActivity
import helpers.AppHelpers
import kotlinx.coroutines.flow.first

class ReminderNotifier(
    private val preferences: SharedPreferences,
    private val taskListRepo: TaskListDaoImpl,
    private val context: Context
) {
    suspend fun showReminder() {
        // A saved index past the last list (lists deleted since) falls to the last list, as the
        // main screen's pager does; with no lists the deep link carries no list id.
        val taskListIndex = preferences.getInt("curr_choice", 0)
        val lists = taskListRepo.observeTaskLists().first()

        val bundle = Bundle().apply {
            // For example, a saved index of 5 with three lists gives minOf(5, 2), which picks the
            // list at index 2.
            putString("extra_list_id", lists.getOrNull(minOf(taskListIndex, lists.lastIndex))?.listId)
            putBoolean("extra_bypass_secure_lock", false)
        }

        val linkBuilder = NavDeepLinkBuilder(context)
        linkBuilder.setGraph(R.navigation.nav_graph)
        linkBuilder.setDestination(R.id.newTaskFragment)
        linkBuilder.setArguments(bundle)
        linkBuilder.setComponentName(MainActivity::class.java)

        // request code built from the hashes of all deep link arguments
        var requestCode = 0
        val arguments = bundle
        if (arguments != null) {
            for (key in arguments.keySet()) {
                // Each argument's hash folds in as requestCode * 31 plus the hash, in the bundle's
                // key order, and a null value adds 0. Reminders pointing at different lists
                // therefore usually get different request codes, so FLAG_UPDATE_CURRENT does not
                // overwrite one pending intent's extras with another's.
                requestCode = requestCode * 31 + (arguments.get(key)?.hashCode() ?: 0)
            }
        }
        requestCode = requestCode * 31 + R.id.newTaskFragment

        val taskStack = linkBuilder.createTaskStackBuilder()
        val stackIntents = taskStack.intents
        // The stack comes from the graph and destination set above, and getActivities needs at
        // least one intent to launch.
        if (stackIntents.isEmpty()) {
            throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }
        val intents = stackIntents
        // the first intent opens a fresh task
        intents[0] = Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        // With the same request code, FLAG_UPDATE_CURRENT updates the existing PendingIntent's
        // extras in place. FLAG_IMMUTABLE stops the sender from changing the intents.
        val deepLink = PendingIntent.getActivities(context, requestCode, intents, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE, null)!!

        // A channel id saved in preferences wins, and the string resource applies only when
        // nothing is saved. The !! below fails if a null was stored under that key.
        val notificationChannelId = preferences.getString(
            "reminders_notification_channel_id",
            context.getString(R.string.notif_channel_reminders_id)
        )

        val notificationBuilder = NotificationCompat.Builder(context, notificationChannelId!!)
        notificationBuilder.setSmallIcon(R.drawable.icon_notification)
        notificationBuilder.setContentTitle(context.getString(R.string.plan_reminder_title))
        notificationBuilder.setContentText(context.getString(R.string.plan_reminder_description))
        notificationBuilder.setCategory("reminder")
        notificationBuilder.setContentIntent(deepLink)
        notificationBuilder.setAutoCancel(true)
        val sound = AppHelpers.notificationSoundUri(context, preferences)
        val notification = notificationBuilder.build()
        // The sound is set on the built Notification instead of through the builder, together with
        // the audio fields that follow.
        notification.sound = sound
        // The default stream type leaves the stream unset so the audio attributes below decide how
        // the sound plays.
        notification.audioStreamType = Notification.STREAM_DEFAULT
        notification.audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        context.getSystemService(NotificationManager::class.java).notify(10000, notification)
    }
}
