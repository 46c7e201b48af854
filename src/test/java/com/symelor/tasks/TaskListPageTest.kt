/*
 * Drives the first task list's page inside MainFragment under Robolectric. Setup waits for the
 * three lists the Application creates and keeps the first. Each test stores Tasks through the DAO
 * taken from the app's component. page builds MainActivity once per test and waits until that
 * list's TaskListFragment shows the expected number of rows. Rows are read through the laid-out
 * RecyclerView. Changes are checked both in the store through stored and in the adapter, and
 * alarms are matched by the task JSON carried in each scheduled PendingIntent.
 */
package com.symelor.tasks

import android.app.AlarmManager
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import alarm.setAlarm
import app.sync.tasks.SortMode
import app.task.jobs.ItemDragCallback
import app.task.jobs.TaskListFragment
import app.tasks.di.AppComponent
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.ui.activities.MainActivity
import com.symelor.tasks.ui.fragments.MainFragment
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

/** A task list's page on the main screen: its rows and the jobs started from them. */
@RunWith(RobolectricTestRunner::class)
class TaskListPageTest {
    private val app = RuntimeEnvironment.getApplication() as Tasks
    private val tasks = (app.generatedComponent() as AppComponent).createTaskDaoImpl()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * These are one day (86,400,000 ms) after and before the moment the test instance was created,
     * giving a due date that lies ahead and one that is overdue.
     */
    private val future = System.currentTimeMillis() + 86_400_000L
    private val past = System.currentTimeMillis() - 86_400_000L
    private lateinit var list: TaskList
    private lateinit var main: MainFragment

    @Before
    fun defaultListsStored() {
        // Marks the app as opened before, so MainActivity does not send the user to onboarding.
        prefs.edit().putBoolean("pref_first_open", false).commit()
        // The Application adds the default lists in the background.
        waitUntil { runBlocking { app.taskListRepo.observeTaskLists().first() }.size == 3 }
        // Every test stores its tasks in this first list and reads that list's page.
        list = runBlocking { app.taskListRepo.observeTaskLists().first() }.first()
    }

    private fun task(id: String, serial: Long, title: String = "Task $id") =
        Task(taskId = id, listId = list.listId, serial = serial, taskTitle = title)

    private fun store(vararg task: Task) = runBlocking { tasks.saveTasks("", task.toList()) }

    /**
     * The !! makes a missing task fail the test at once instead of returning null.
     */
    private fun stored(id: String) = runBlocking { tasks.getTask(id).first() }!!

    /**
     * Each scheduled alarm's PendingIntent holds the task as JSON under extra_task. The JSON is
     * decoded and matched by taskId, so an alarm belonging to another task never counts.
     */
    private fun alarmOf(task: Task) = alarms.scheduledAlarms.filter {
        Gson().fromJson(shadowOf(it.operation).savedIntent.getStringExtra("extra_task"), Task::class.java).taskId == task.taskId
    }

    // The first list's page, once it shows [count] rows.
    private fun page(count: Int): TaskListFragment {
        // JUnit creates a new instance for each test, so MainActivity is built on the first call
        // of each test only. Later calls reuse main and just wait for the page to reach the given
        // count.
        if (!::main.isInitialized) {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle(300)
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        }
        lateinit var page: TaskListFragment
        // The page is matched by its extra_list_id argument and must hold exactly count items, so
        // a page still showing the earlier size is not returned.
        waitUntil {
            main.childFragmentManager.fragments.filterIsInstance<TaskListFragment>()
                .firstOrNull { it.arguments?.getString("extra_list_id") == list.listId && it.adapter?.itemCount == count }
                ?.also { page = it } != null
        }
        // The RecyclerView is measured and laid out at 1080 by 1920 by hand so that view holders
        // exist. Without this layout, findViewHolderForAdapterPosition in row would return null
        // and fail on !!.
        page.binding.recyclerView.measure(1080, 1920)
        page.binding.recyclerView.layout(0, 0, 1080, 1920)
        return page
    }

    private fun row(page: TaskListFragment, position: Int) =
        page.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Titles are read from the bound row views, so the check reflects what is shown rather than
     * the adapter's data.
     */
    private fun titles(page: TaskListFragment) =
        (0 until page.adapter.itemCount).map { row(page, it).findViewById<TextView>(R.id.tv_task).text.toString() }

    @Test
    fun rowsShowTitleNoteDueDateAndMarks() {
        // Three tasks in serial order 1 to 3: the first is due ahead with a note and a star, the
        // second is overdue, and the third is done (status 1).
        store(task("soon", 1).copy(taskNote = "Bring the list", datePickerMillis = future, timePickerMillis = future, starred = 1),
            task("late", 2).copy(datePickerMillis = past),
            task("done", 3).copy(status = 1))
        val page = page(3)

        val soon = row(page, 0)
        assertEquals("Task soon", soon.findViewById<TextView>(R.id.tv_task).text.toString())
        assertEquals("Bring the list", soon.findViewById<TextView>(R.id.tv_note).text.toString())
        assertEquals(View.VISIBLE, soon.findViewById<View>(R.id.tv_duedate).visibility)
        assertTrue(soon.findViewById<TextView>(R.id.tv_duedate).text.isNotEmpty())
        assertEquals(View.VISIBLE, soon.findViewById<View>(R.id.iv_reminder).visibility)
        // The due indicator is INVISIBLE rather than GONE for the task due ahead, while the
        // overdue task in row 1 shows it.
        assertEquals(View.INVISIBLE, soon.findViewById<View>(R.id.iv_due_indicator).visibility)
        assertEquals(View.VISIBLE, row(page, 1).findViewById<View>(R.id.iv_due_indicator).visibility)
        assertEquals(View.GONE, row(page, 1).findViewById<View>(R.id.tv_note).visibility)

        val done = row(page, 2)
        // A done task's title is struck through, its star is hidden and its container_separator is
        // shown.
        assertTrue(done.findViewById<TextView>(R.id.tv_task).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals(View.GONE, done.findViewById<View>(R.id.iv_star).visibility)
        assertEquals(View.VISIBLE, done.findViewById<View>(R.id.container_separator).visibility)
    }

    @Test
    fun checkingOffCancelsTheAlarmAndReopeningSetsItAgain() {
        val task = task("call", 1).copy(datePickerMillis = future, timePickerMillis = future)
        store(task)
        // An alarm is scheduled by hand with a zero offset before the page opens, so checking the
        // task off has an alarm to cancel.
        setAlarm(app, task, 0L)
        val page = page(1)

        row(page, 0).findViewById<View>(R.id.chk_task).performClick()
        // Both the stored task and the adapter's item must show status 1 before the alarm is
        // checked.
        waitUntil { stored("call").status == 1 && page.adapter.getItem(0).status == 1 }
        assertTrue(alarmOf(task).isEmpty())

        // page(1) is called again so the row is looked up after the update instead of being reused
        // from before it.
        row(page(1), 0).findViewById<View>(R.id.chk_task).performClick()
        waitUntil { stored("call").status == 0 }
        // Setting the status back to 0 schedules the alarm again for the task's time, which lies
        // ahead.
        waitUntil { alarmOf(task).isNotEmpty() }
    }

    @Test
    fun theStarIsSetAndCleared() {
        store(task("star", 1))
        val page = page(1)

        row(page, 0).findViewById<ImageView>(R.id.iv_star).performClick()
        // As with the checkbox, both the store and the adapter must reflect the star before it is
        // cleared.
        waitUntil { stored("star").starred == 1 && page.adapter.getItem(0).starred == 1 }

        row(page(1), 0).findViewById<ImageView>(R.id.iv_star).performClick()
        waitUntil { stored("star").starred == 0 }
    }

    @Test
    fun theSortModeOrdersTheRowsAndClosingTheHeaderGoesBackToDefault() {
        // By serial the default order is Bravo, Charlie, Alpha. The titles, the due dates and the
        // single star each give a different order for the modes below.
        store(task("b", 1, "Bravo").copy(datePickerMillis = future),
            task("c", 2, "Charlie").copy(starred = 1),
            task("a", 3, "Alpha").copy(datePickerMillis = past))
        val page = page(3)
        val header = page.binding.headerSort

        // Setting sortModeState directly shows the sort header with the label for that mode.
        page.viewModel.sortModeState.value = SortMode.Alphabetically
        waitUntil { titles(page(3)) == listOf("Alpha", "Bravo", "Charlie") }
        assertEquals(View.VISIBLE, header.root.visibility)
        assertEquals(app.getString(R.string.sort_header_alphabetically), header.tvSortMode.text.toString())

        page.viewModel.sortModeState.value = SortMode.DueDate
        // By due date the overdue Alpha comes before Bravo, and Charlie, which has no date, comes
        // last.
        waitUntil { titles(page(3)) == listOf("Alpha", "Bravo", "Charlie") && header.tvSortMode.text == app.getString(R.string.sort_header_duedate) }

        page.viewModel.sortModeState.value = SortMode.Priority
        // Priority puts the starred Charlie first, followed by Bravo and then Alpha.
        waitUntil { titles(page(3)) == listOf("Charlie", "Bravo", "Alpha") }

        // pref_key_sort is set to 2 first, so the reset to 0 done by the close button can be seen.
        prefs.edit().putInt("pref_key_sort", 2).commit()
        header.ivClose.performClick()
        // Closing the header returns to Default, which is serial order 1, 2, 3: Bravo, Charlie,
        // Alpha.
        waitUntil { titles(page(3)) == listOf("Bravo", "Charlie", "Alpha") }
        assertEquals(View.GONE, header.root.visibility)
        assertEquals(SortMode.Default, page.viewModel.sortModeState.value)
        assertEquals(0, prefs.getInt("pref_key_sort", -1))
    }

    @Test
    fun draggingATaskSavesTheNewOrder() {
        // Serials start at 0 here so the order saved after the drag can be compared directly with
        // 0, 1, 2.
        store(task("a", 0, "First"), task("b", 1, "Second"), task("c", 2, "Third"))
        val page = page(3)
        val drag = ItemDragCallback(page)
        val recycler: RecyclerView = page.binding.recyclerView

        // onMove from position 2 to position 0 reorders the adapter to c, a, b; the store is not
        // checked at this point.
        drag.onMove(recycler, recycler.findViewHolderForAdapterPosition(2)!!, recycler.findViewHolderForAdapterPosition(0)!!)
        waitUntil { page.adapter.currentList.map { (it as Task).taskId } == listOf("c", "a", "b") }
        // clearView ends the drag, and the new order is expected in the store only after it: c
        // gets serial 0, a gets 1 and b gets 2.
        drag.clearView(recycler, recycler.findViewHolderForAdapterPosition(0)!!)

        waitUntil { listOf(stored("c").serial, stored("a").serial, stored("b").serial) == listOf(0L, 1L, 2L) }
        waitUntil { titles(page(3)) == listOf("Third", "First", "Second") }
    }

    @Test
    fun freeUsersGetTheBannerAndItsStandInOnFailure() {
        store(task("a", 1))
        val page = page(1)

        // Exactly one child is expected in adContainer, and it must be an AdView.
        waitUntil { page.binding.adContainer.childCount == 1 }
        assertTrue(page.binding.adContainer.getChildAt(0) is AdView)
        // The ad stand-in loads nothing, so the house ad takes its place.
        waitUntil { page.binding.houseAd.visibility == View.VISIBLE }
    }
}
