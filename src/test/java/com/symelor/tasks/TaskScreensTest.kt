/*
 * Exercises the new-task and edit-task screens and the alarm helpers under Robolectric. Screens
 * are reached as a user would reach them: MainActivity's nav controller navigates to
 * NewTaskFragment with a list id, or EditTaskActivity is started with the task as JSON in
 * extra_task. Text is typed into the bindings, pickers are confirmed through their dialog buttons,
 * and menu_save or menu_delete is sent through onOptionsItemSelected. Results are read back
 * through the DAO by list or by id, and alarms by decoding extra_task from each scheduled
 * PendingIntent.
 */
package com.symelor.tasks

import alarm.cancelAlarm
import alarm.setAlarm
import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.tasks.di.AppComponent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.receivers.MainBroadcastReceiver
import com.symelor.tasks.ui.activities.EditTaskActivity
import com.symelor.tasks.ui.activities.MainActivity
import com.symelor.tasks.ui.fragments.NewTaskFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.google.android.material.R as MaterialR

/** New task, edit task and the task alarms, as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
class TaskScreensTest {
    private val app = RuntimeEnvironment.getApplication() as Tasks
    private val tasks = (app.generatedComponent() as AppComponent).createTaskDaoImpl()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun notFirstOpen() {
        // With pref_first_open false, MainActivity shows the main screen instead of starting
        // onboarding; notification permission is also granted in advance.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_first_open", false).commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Returns a list's tasks ordered by title. The tests here expect one task or none, so the
     * order itself is never checked.
     */
    private fun stored(listId: String) = runBlocking { tasks.getTasksSortedByTitle(listId).first() }

    /**
     * Yields null for an id that is not stored, which is what the delete test waits for.
     */
    private fun stored(task: Task) = runBlocking { tasks.getTask(task.taskId).first() }

    private fun alarmOf(task: Task) = alarms.scheduledAlarms.filter {
        Gson().fromJson(shadowOf(it.operation).savedIntent.getStringExtra("extra_task"), Task::class.java).taskId == task.taskId
    }

    private fun newTaskScreen(listId: String): NewTaskFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The list id is passed as extra_list_id, so a task saved on this screen is expected in
        // that list.
        navHost.navController.navigate(R.id.action_mainFragment_to_newTaskFragment, bundleOf("extra_list_id" to listId))
        idle(800)
        return navHost.childFragmentManager.primaryNavigationFragment as NewTaskFragment
    }

    private fun editScreen(task: Task) = Robolectric.buildActivity(EditTaskActivity::class.java,
        Intent(app, EditTaskActivity::class.java).putExtra("extra_task", Gson().toJson(task))).setup().get()

    /**
     * Clicks the chip, takes the newest child fragment as the picker dialog, and presses the given
     * button inside that dialog.
     */
    private fun confirmPicker(fragment: NewTaskFragment, chip: View, button: Int) {
        chip.performClick()
        idle()
        val picker = fragment.childFragmentManager.fragments.last() as DialogFragment
        // button is a view id inside the picker's dialog, such as the Material date picker's
        // confirm_button or the time picker's OK button.
        picker.requireDialog().findViewById<View>(button).performClick()
        idle()
    }

    @Test
    fun aNewTaskWithDateAndTimeIsStoredInTheOpenListWithItsAlarm() {
        val screen = newTaskScreen("work")
        screen.binding.etTask.setText("Buy milk")
        screen.binding.etNote.setText("Two litres")
        confirmPicker(screen, screen.binding.chipDate, MaterialR.id.confirm_button)
        confirmPicker(screen, screen.binding.chipTime, MaterialR.id.material_timepicker_ok_button)
        // The cancel icon becomes visible once a reminder time has been set.
        assertEquals(View.VISIBLE, screen.binding.ivCancelReminder.visibility)

        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        waitUntil { stored("work").isNotEmpty() }

        val task = stored("work").single()
        assertEquals("Buy milk", task.taskTitle)
        assertEquals("Two litres", task.taskNote)
        assertNotEquals(0L, task.datePickerMillis)
        assertNotEquals(0L, task.timePickerMillis)
        waitUntil { alarmOf(task).isNotEmpty() }
        // The trigger time of the only alarm for this task must equal the stored timePickerMillis.
        assertEquals(task.timePickerMillis, alarmOf(task).single().triggerAtTime)
    }

    @Test
    fun aNewTaskWithoutADateHasNoAlarm() {
        val screen = newTaskScreen("home")
        screen.binding.etTask.setText("Water plants")

        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        waitUntil { stored("home").isNotEmpty() }
        // A short extra idle gives any alarm a chance to be scheduled before its absence is
        // checked.
        idle(100)

        val task = stored("home").single()
        assertEquals(0L, task.timePickerMillis)
        assertTrue(alarmOf(task).isEmpty())
    }

    @Test
    fun savingAnEmptyTitleStoresNothingAndAsksForATitle() {
        val screen = newTaskScreen("empty")
        // A title made only of spaces counts as empty, so the save shows the toast and stores
        // nothing.
        screen.binding.etTask.setText("   ")

        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        idle(1000)

        assertEquals("Please enter task title", ShadowToast.getTextOfLatestToast())
        assertTrue(stored("empty").isEmpty())
    }

    @Test
    fun editingTheTitleAndClearingTheReminderIsStoredAndCancelsTheAlarm() {
        val task = Task(taskId = "t1", listId = "l1", taskTitle = "Old", datePickerMillis = 1_900_000_000_000L,
            timePickerMillis = 1_900_000_000_000L)
        runBlocking { tasks.saveTask("", task) }
        // The alarm is set before the screen opens, so clearing the reminder has an alarm to
        // cancel.
        setAlarm(app, task, 0L)
        val screen = editScreen(task)
        idle()
        assertEquals("Old", screen.binding.etTask.text.toString())

        screen.binding.etTask.setText("New")
        screen.binding.ivCancelReminder.performClick()
        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        // Waiting for the new title shows that the save has reached the store before the reminder
        // fields are read.
        waitUntil { stored(task)?.taskTitle == "New" }

        assertEquals(0L, stored(task)!!.timePickerMillis)
        waitUntil { alarmOf(task).isEmpty() }
    }

    @Test
    fun aCancelledReminderStaysCancelledWhenTheScreenIsRecreated() {
        val task = Task(taskId = "t6", listId = "l1", taskTitle = "Call", datePickerMillis = 1_900_000_000_000L,
            timePickerMillis = 1_900_000_000_000L)
        runBlocking { tasks.saveTask("", task) }
        val controller = Robolectric.buildActivity(EditTaskActivity::class.java,
            Intent(app, EditTaskActivity::class.java).putExtra("extra_task", Gson().toJson(task))).setup()
        // The reminder is cleared on the first instance only. The intent still carries the task's
        // times, so after recreate the cleared state must survive instead of being reloaded from
        // that intent.
        controller.get().binding.ivCancelReminder.performClick()

        val screen = controller.recreate().get()
        screen.binding.etTask.setText("Call back")
        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        waitUntil { stored(task)?.taskTitle == "Call back" }

        // Both date and time are 0, so the cleared reminder survived the rebuild.
        assertEquals(0L, stored(task)!!.datePickerMillis)
        assertEquals(0L, stored(task)!!.timePickerMillis)
    }

    @Test
    fun pickingATimeOnTheEditScreenPinsTodayAndSetsTheAlarm() {
        val task = Task(taskId = "t5", listId = "l1", taskTitle = "Dentist")
        runBlocking { tasks.saveTask("", task) }
        val screen = editScreen(task)

        // The time picker is opened without a date being picked first, and its dialog is found by
        // the tag "tag".
        screen.binding.chipTime.performClick()
        idle()
        (screen.supportFragmentManager.findFragmentByTag("tag") as DialogFragment)
            .requireDialog().findViewById<View>(MaterialR.id.material_timepicker_ok_button).performClick()
        idle()
        // chipDate no longer shows the set_date label, so confirming only a time also filled in a
        // date.
        assertNotEquals(screen.getString(R.string.set_date), screen.binding.chipDate.text.toString())
        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        waitUntil { stored(task)?.timePickerMillis != 0L }

        val saved = stored(task)!!
        assertNotEquals(0L, saved.datePickerMillis)
        waitUntil { alarmOf(task).isNotEmpty() }
        // As on the new-task screen, the alarm fires exactly at the stored timePickerMillis.
        assertEquals(saved.timePickerMillis, alarmOf(task).single().triggerAtTime)
    }

    @Test
    fun theNewTaskScreensHouseAdOpensTheLinkWhenNoAdLoads() {
        val screen = newTaskScreen("ads")
        idle(1000)

        // When no ad loads, houseAd is shown; clicking it starts an ACTION_VIEW intent, which is
        // read from the application's shadow.
        assertEquals(View.VISIBLE, screen.binding.houseAd.visibility)
        screen.binding.houseAd.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun deletingATaskFromItsScreenRemovesItFromTheStore() {
        val task = Task(taskId = "t2", listId = "l1", taskTitle = "Gone soon")
        runBlocking { tasks.saveTask("", task) }
        val screen = editScreen(task)

        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_delete))
        idle()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.button)!!.performClick()
        waitUntil { stored(task) == null }

        assertNull(stored(task))
    }

    @Test
    fun theNoteExpandsWhenItGetsTheFocus() {
        // Twelve lines of note. The task is not stored, because only the screen's views are read.
        val task = Task(taskId = "t3", listId = "l1", taskTitle = "Long", taskNote = "line\n".repeat(12))
        val screen = editScreen(task)
        // chipExpander is made visible by hand so that its label can be read after the note gets
        // focus.
        screen.binding.chipExpander.visibility = View.VISIBLE

        screen.binding.etNote.requestFocus()
        idle(1000)

        assertEquals(screen.getString(R.string.chip_less), screen.binding.chipExpander.text.toString())
    }

    @Test
    fun theAlarmIsAnExplicitBroadcastCarryingTheTaskExactWhenAllowed() {
        val task = Task(taskId = "t4", listId = "l1", taskTitle = "Call", timePickerMillis = 1_900_000_000_000L)
        // Exact alarms are allowed first, so the alarm is expected with the WINDOW_EXACT window.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)

        // The 60,000 ms offset is added to the task time, so the trigger is 1,900,000,000,000 +
        // 60,000 = 1,900,000,060,000.
        setAlarm(app, task, 60_000L)

        val alarm = alarmOf(task).single()
        assertEquals(task.timePickerMillis + 60_000L, alarm.triggerAtTime)
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.windowLengthMs)
        val intent = shadowOf(alarm.operation).savedIntent
        // The PendingIntent wraps an explicit intent that names MainBroadcastReceiver and carries
        // the task-alarm action.
        assertEquals("com.symelor.tasks.ACTION_TASK_ALARM_TRIGGERED", intent.action)
        assertEquals(MainBroadcastReceiver::class.java.name, intent.component!!.className)

        // cancelAlarm removes the alarm again, so matching by the task's id finds nothing.
        cancelAlarm(app, task)
        assertTrue(alarmOf(task).isEmpty())
    }
}
