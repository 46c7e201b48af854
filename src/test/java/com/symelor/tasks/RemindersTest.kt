/*
 * Exercises reminders end to end under Robolectric: tasks are saved through the task DAO, alarms
 * are read from the shadow AlarmManager, and notifications from the shadow NotificationManager.
 * fireReminder is the shared path: it stores a task, sets its alarm with setAlarm, sends that
 * alarm's PendingIntent as the system would, and waits for the task's notification. The
 * notification's Complete and Snooze actions are then sent or opened in SnoozeActivity. Boot and
 * plan-your-day broadcasts are sent straight to MainBroadcastReceiver, and the results are checked
 * in the stored task, the alarms and the posted notifications.
 */
package com.symelor.tasks

import alarm.setAlarm
import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import androidx.navigation.NavController
import androidx.preference.PreferenceManager
import app.task.jobs.SnoozeSheetFragment
import app.tasks.di.AppComponent
import com.google.gson.Gson
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.receivers.MainBroadcastReceiver
import com.symelor.tasks.ui.activities.MainActivity
import com.symelor.tasks.ui.activities.SnoozeActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Reminders: the alarm's notification and its actions, snooze, boot and the plan-your-day notification. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val app = RuntimeEnvironment.getApplication() as Tasks
    private val tasks = (app.generatedComponent() as AppComponent).createTaskDaoImpl()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun notFirstOpen() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_first_open", false).commit()
        // Notification permission is granted before each test so the app may post its reminders.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * The task as the DAO's flow first emits it; callers assert non-null because they saved the
     * task first.
     */
    private fun stored(task: Task) = runBlocking { tasks.getTask(task.taskId).first() }

    /**
     * An alarm belongs to a task when the extra_task JSON in its intent, parsed with Gson, has the
     * task's id, so alarms for other tasks are left out; callers use single() to demand exactly
     * one match.
     */
    private fun alarmOf(task: Task) = alarms.scheduledAlarms.filter {
        Gson().fromJson(shadowOf(it.operation).savedIntent.getStringExtra("extra_task"), Task::class.java).taskId == task.taskId
    }

    /**
     * Reminders are looked up with the task id as tag and 1000 as id.
     */
    private fun reminderOf(task: Task): Notification? = notifications.getNotification(task.taskId, 1000)

    // The task is stored, its alarm set, and the alarm fires as the system would send it.
    private fun fireReminder(task: Task): Notification {
        runBlocking { tasks.saveTask("", task) }
        setAlarm(app, task, 0L)
        // single() fails unless setAlarm scheduled exactly one alarm for this task; sending its
        // operation delivers the intent a fired alarm would.
        alarmOf(task).single().operation!!.send()
        waitUntil { reminderOf(task) != null }
        return reminderOf(task)!!
    }

    @Test
    fun aFiredReminderPostsTheTaskWithCompleteAndSnoozeAndClearsSnoozed() {
        // The reminder time is a second in the past and snoozed starts at 1, so the last check
        // sees firing reset it to 0.
        val task = Task(taskId = "r1", listId = "l1", taskTitle = "Dentist", taskNote = "Bring the card",
            timePickerMillis = System.currentTimeMillis() - 1000, snoozed = 1)

        val notification = fireReminder(task)

        assertEquals("Dentist", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Bring the card", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Exactly two actions, Complete first and Snooze second; the other tests index them in
        // this order.
        assertEquals(listOf(app.getString(R.string.complete), app.getString(R.string.snooze)),
            notification.actions.map { it.title.toString() })
        waitUntil { stored(task)!!.snoozed == 0 }
    }

    @Test
    fun completeMarksTheTaskDoneAndRemovesTheNotification() {
        val task = Task(taskId = "r2", listId = "l1", taskTitle = "Pay rent", timePickerMillis = System.currentTimeMillis())
        val notification = fireReminder(task)

        // Sending the Complete action's own PendingIntent, as a tap on the action does.
        notification.actions[0].actionIntent.send()

        // The task is stored with status 1, and then its notification is taken away.
        waitUntil { stored(task)!!.status == 1 }
        waitUntil { reminderOf(task) == null }
    }

    @Test
    fun snoozeFifteenMinutesSetsANewAlarmAndMarksTheTaskSnoozed() {
        val task = Task(taskId = "r3", listId = "l1", taskTitle = "Stretch", timePickerMillis = System.currentTimeMillis() - 60_000)
        val notification = fireReminder(task)
        // Firing must first clear snoozed, so that the later snoozed == 1 can only come from the
        // snooze choice.
        waitUntil { stored(task)!!.snoozed == 0 }
        // The Snooze action's saved intent starts SnoozeActivity, which holds the snooze sheet
        // under the tag "tag".
        val snoozeIntent = shadowOf(notification.actions[1].actionIntent).savedIntent
        val activity = Robolectric.buildActivity(SnoozeActivity::class.java, snoozeIntent).setup().get()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("tag") as SnoozeSheetFragment

        // Taken before the tap, so the new alarm time can be bounded on both sides.
        val before = System.currentTimeMillis()
        sheet.requireDialog().findViewById<TextView>(R.id.tv_15).performClick()

        waitUntil { stored(task)!!.snoozed == 1 }
        val at = alarmOf(task).single().triggerAtTime
        // The alarm must be 15 minutes after some moment between before and now: with before at t,
        // it lies in [t + 900000, now + 900000] ms.
        assertTrue(at >= before + 15 * 60_000 && at <= System.currentTimeMillis() + 15 * 60_000)
        waitUntil { reminderOf(task) == null }
    }

    @Test
    fun snoozingATaskDeletedSinceItsReminderClosesTheSheet() {
        val task = Task(taskId = "r5", listId = "l1", taskTitle = "Gone", timePickerMillis = System.currentTimeMillis() - 60_000)
        val notification = fireReminder(task)
        // The task is deleted after its reminder is posted but before a snooze time is chosen.
        runBlocking { tasks.deleteTask("", task) }
        val snoozeIntent = shadowOf(notification.actions[1].actionIntent).savedIntent
        val activity = Robolectric.buildActivity(SnoozeActivity::class.java, snoozeIntent).setup().get()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("tag") as SnoozeSheetFragment

        sheet.requireDialog().findViewById<TextView>(R.id.tv_15).performClick()

        // Choosing a time for a task no longer stored ends with the sheet no longer added to its
        // activity.
        waitUntil { !sheet.isAdded }
    }

    @Test
    fun afterABootOnlyFutureRemindersAreSetAgain() {
        // One task an hour ahead of now and one an hour behind, both saved before the boot
        // broadcast.
        val future = Task(taskId = "f", listId = "l1", taskTitle = "Later", timePickerMillis = System.currentTimeMillis() + 3_600_000)
        val past = Task(taskId = "p", listId = "l1", taskTitle = "Earlier", timePickerMillis = System.currentTimeMillis() - 3_600_000)
        runBlocking { tasks.saveTasks("", listOf(future, past)) }

        // An explicit class sends the boot broadcast only to MainBroadcastReceiver.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, MainBroadcastReceiver::class.java))

        waitUntil { alarmOf(future).isNotEmpty() }
        // The future alarm triggers exactly at the task's time, and the past task gets no alarm at
        // all.
        assertEquals(future.timePickerMillis, alarmOf(future).single().triggerAtTime)
        assertTrue(alarmOf(past).isEmpty())
    }

    @Test
    fun thePlanDayAlarmPostsANotificationThatOpensTheNewTaskScreen() {
        runBlocking { app.taskListRepo.insertTaskList("", TaskList("plan", 0L, "Plan", 0L)) }
        // The plan-your-day broadcast sent directly; its notification is then read with id 10000
        // and no tag.
        app.sendBroadcast(Intent("com.symelor.tasks.ACTION_PLAN_DAY_ALARM_TRIGGERED").setClass(app, MainBroadcastReceiver::class.java))
        waitUntil { notifications.getNotification(10000) != null }
        val notification = notifications.getNotification(10000)
        assertEquals(app.getString(R.string.plan_reminder_title), notification.extras.getString(Notification.EXTRA_TITLE))

        // The last intent saved in the content PendingIntent names MainActivity, and starting
        // MainActivity with it lands on the new-task destination.
        val intent = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(800)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            as androidx.navigation.fragment.NavHostFragment
        assertEquals(R.id.newTaskFragment, navHost.navController.currentDestination!!.id)
    }

    @Test
    fun aPlanDayChoicePastTheLastListOpensTheNewTaskScreenOnTheLastList() {
        // Three lists are stored, so a stored choice of 5 points past the last of them.
        waitUntil { runBlocking { app.taskListRepo.observeTaskLists().first() }.size == 3 }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("curr_choice", 5).commit()
        app.sendBroadcast(Intent("com.symelor.tasks.ACTION_PLAN_DAY_ALARM_TRIGGERED").setClass(app, MainBroadcastReceiver::class.java))
        waitUntil { notifications.getNotification(10000) != null }

        val intent = shadowOf(notifications.getNotification(10000).contentIntent).savedIntents.last()
        // The deep link's extras carry extra_list_id, which must be the id of the last stored
        // list.
        val args = intent.getBundleExtra(NavController.KEY_DEEP_LINK_EXTRAS)!!
        assertEquals(runBlocking { app.taskListRepo.observeTaskLists().first() }.last().listId, args.getString("extra_list_id"))
    }
}
