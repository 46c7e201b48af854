/*
 * Drives MainFragment as a user would. Each test stores tasks through the app's DAO, builds
 * MainActivity and waits for one tab per stored list. It then taps the FAB, a bottom-bar menu
 * item, the navigation sheet, the action mode or a row. Finally it checks the navigation
 * destination, the database, the started intent or the sheet shown. Because Room and the view
 * model work on other threads, every check that depends on them goes through waitUntil. Row views
 * are found only after rows forces a 1080 by 1920 layout.
 */
package com.symelor.tasks

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.sync.tasks.SortMode
import app.tasks.di.AppComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.ui.activities.EditTaskActivity
import com.symelor.tasks.ui.activities.MainActivity
import com.symelor.tasks.ui.fragments.MainFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen (MainFragment and its jobs), as a user reaches it. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication() as Tasks
    private val tasks = (app.generatedComponent() as AppComponent).createTaskDaoImpl()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var lists: List<TaskList>
    private lateinit var activity: MainActivity

    @Before
    fun defaultListsStored() {
        // commit writes the flag before any activity is built.
        prefs.edit().putBoolean("pref_first_open", false).commit()
        // The Application adds the default lists in the background.
        waitUntil { runBlocking { app.taskListRepo.observeTaskLists().first() }.size == 3 }
        // Kept in the repository's order; tests index lists[0], lists[1] and lists[2] as the first
        // three tabs.
        lists = runBlocking { app.taskListRepo.observeTaskLists().first() }
    }

    /**
     * selected = 1 stores a task as already chosen, so tests can act on a selection without
     * tapping rows.
     */
    private fun task(id: String, listId: String, status: Int = 0, selected: Int = 0) =
        Task(taskId = id, listId = listId, serial = 1, taskTitle = "Task $id", taskNote = "", status = status, selected = selected)

    /**
     * Writes all the given tasks in one call and blocks until the write returns.
     */
    private fun store(vararg task: Task) = runBlocking { tasks.saveTasks("", task.toList()) }

    private fun stored(id: String) = runBlocking { tasks.getTask(id).first() }

    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun mainScreen(): MainFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(300)
        val main = navHost().childFragmentManager.primaryNavigationFragment as MainFragment
        // Tabs appear only after the lists reach the fragment, so one tab per list means the pager
        // has its pages.
        waitUntil { main.binding.tabLayout.tabCount == lists.size }
        return main
    }

    private fun destination() = navHost().navController.currentDestination!!.id

    private fun <T : View> views(root: View, type: Class<T>): List<T> =
        (if (type.isInstance(root)) listOf(type.cast(root)!!) else emptyList()) +
            (if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), type) } else emptyList())

    // The rows of the page on screen, once its tasks are bound.
    private fun rows(main: MainFragment, count: Int): RecyclerView {
        // Set inside the wait lambda once a RecyclerView with the expected item count is found.
        lateinit var list: RecyclerView
        waitUntil {
            main.binding.viewPager.measure(1080, 1920)
            main.binding.viewPager.layout(0, 0, 1080, 1920)
            val shown = views(main.binding.viewPager, RecyclerView::class.java).filter { it.id == R.id.recycler_view }
            // A list without an adapter counts as -1 and never matches; with count 2, the page
            // holding exactly two tasks is picked.
            shown.firstOrNull { (it.adapter?.itemCount ?: -1) == count }?.also { list = it } != null
        }
        // Laid out again now that the adapter has its items, so the rows are bound and their child
        // views can be found.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun menu(main: MainFragment, id: Int) {
        // performIdentifierAction runs the item's handler as a tap would, and idle lets the posted
        // work run.
        main.binding.bottomAppBar.menu.performIdentifierAction(id, 0)
        idle()
    }

    @Test
    fun theListsAreTabsAndTheFirstListsTasksAreItsRows() {
        store(task("a", lists[0].listId), task("b", lists[0].listId), task("c", lists[1].listId))
        val main = mainScreen()

        // The tab texts, in order, equal the list titles in repository order.
        assertEquals(lists.map { it.listTitle }, (0 until main.binding.tabLayout.tabCount).map { main.binding.tabLayout.getTabAt(it)!!.text })
        val titles = views(rows(main, 2), TextView::class.java).filter { it.id == R.id.tv_task }.map { it.text.toString() }
        // Sorted because the row order depends on the sort mode, which this test does not set.
        assertEquals(listOf("Task a", "Task b"), titles.sorted())
    }

    @Test
    fun theFabOpensANewTaskForTheCurrentList() {
        val main = mainScreen()
        // Index 1 is the second list's page; passing false switches to it without scrolling.
        main.binding.viewPager.setCurrentItem(1, false)
        idle()

        main.binding.fab.performClick()
        idle(600)

        assertEquals(R.id.newTaskFragment, destination())
        // The new-task destination gets the current page's list id under extra_list_id.
        assertEquals(lists[1].listId, navHost().navController.currentBackStackEntry!!.arguments!!.getString("extra_list_id"))
    }

    @Test
    fun theNavigationSheetOpensAndManageListsNavigates() {
        val main = mainScreen()
        // The test takes the first ImageButton under the bottom app bar as the button that opens
        // the navigation sheet.
        views(main.binding.bottomAppBar, android.widget.ImageButton::class.java).first().performClick()
        idle(500)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.bottomSheetBehavior.state)
        // The scrim shows with the expanded sheet and is gone again once back closes it, as the
        // next test checks.
        assertEquals(View.VISIBLE, main.binding.scrim.visibility)

        main.binding.navigationView.menu.performIdentifierAction(R.id.menu_manage_lists, 0)
        idle(1000)
        assertEquals(R.id.manageTaskListsFragment, destination())
    }

    @Test
    fun backClosesTheOpenNavigationSheet() {
        val main = mainScreen()
        main.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        idle(500)

        // Back goes through the activity's dispatcher; the expected outcome is a hidden sheet, not
        // a left screen.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(500)

        assertEquals(BottomSheetBehavior.STATE_HIDDEN, main.bottomSheetBehavior.state)
        assertEquals(View.GONE, main.binding.scrim.visibility)
    }

    @Test
    fun selectModeShowsHowManyAreSelected() {
        store(task("a", lists[0].listId, selected = 1), task("b", lists[0].listId, selected = 1))
        val main = mainScreen()

        // Entering select mode counts the tasks already stored as selected, so two such tasks give
        // the title 2 selected.
        menu(main, R.id.menu_select)

        assertEquals("2 selected", main.viewModel.actionMode!!.title)
        // The FAB hides while select mode is on.
        assertTrue(main.binding.fab.isOrWillBeHidden)
    }

    @Test
    fun endingSelectModeUnselectsTheTasks() {
        store(task("a", lists[0].listId, selected = 1))
        val main = mainScreen()
        menu(main, R.id.menu_select)

        main.viewModel.actionMode!!.finish()
        // Finishing the action mode writes selected back to 0 in the database in the background,
        // so the test polls for it.
        waitUntil { stored("a")!!.selected == 0 }
        waitUntil { main.binding.fab.isOrWillBeShown }

        assertNull(main.viewModel.actionMode)
    }

    @Test
    fun theSelectedTasksMoveToTheChosenList() {
        store(task("a", lists[0].listId, selected = 1), task("b", lists[0].listId))
        val main = mainScreen()
        menu(main, R.id.menu_select)

        // The move sheet opens asynchronously, so the test polls until its button exists.
        main.viewModel.actionMode!!.menu.performIdentifierAction(R.id.menu_move, 0)
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_move) != null }
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Each radio button's tag is a list id; checking the one tagged with lists[2] picks the
        // third list.
        views(sheet.window!!.decorView, RadioButton::class.java).single { it.tag == lists[2].listId }.isChecked = true
        sheet.findViewById<View>(R.id.btn_move)!!.performClick()
        waitUntil { stored("a")!!.listId == lists[2].listId }

        // The unselected task stays in its list.
        assertEquals(lists[0].listId, stored("b")!!.listId)
        // A completed move also ends select mode.
        waitUntil { main.viewModel.actionMode == null }
    }

    @Test
    fun movingWithNothingSelectedOpensNoSheet() {
        val main = mainScreen()
        menu(main, R.id.menu_select)

        main.viewModel.actionMode!!.menu.performIdentifierAction(R.id.menu_move, 0)
        idle(300)

        // With an empty selection no move sheet appears, a message is shown on screen instead, and
        // select mode stays on.
        assertNull(ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_move))
        assertTrue(views(activity.window.decorView, TextView::class.java).any { it.text.toString() == "No tasks selected" })
        assertNotNull(main.viewModel.actionMode)
    }

    @Test
    fun theSelectedTasksAreDeletedAfterTheConfirm() {
        store(task("a", lists[0].listId, selected = 1), task("b", lists[0].listId))
        val main = mainScreen()
        menu(main, R.id.menu_select)

        main.viewModel.actionMode!!.menu.performIdentifierAction(R.id.menu_delete, 0)
        idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Clicking the confirm sheet's button is what deletes the selected tasks.
        sheet.findViewById<View>(R.id.button)!!.performClick()
        waitUntil { stored("a") == null }

        assertNotNull(stored("b"))
    }

    @Test
    fun theListIsSharedAsCheckboxLines() {
        store(task("a", lists[0].listId), task("b", lists[0].listId, status = 1))
        val main = mainScreen()

        menu(main, R.id.menu_share)
        lateinit var chooser: Intent
        waitUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }

        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text starts with a header line naming the list, followed by one line per
        // task: an empty ballot box for an open task and a checked one for a done task.
        assertTrue(text, text.startsWith("TaskList - ${lists[0].listTitle}\n"))
        assertTrue(text, text.contains("\u2610 Task a\n"))
        assertTrue(text, text.contains("\u2611 Task b\n"))
    }

    @Test
    fun sortingAlphabeticallyIsStoredAndShown() {
        val main = mainScreen()

        menu(main, R.id.menu_sort_alphabetically)
        idle()

        // The choice is both stored in preferences and published through the view model's
        // sortModeState.
        assertEquals(3, prefs.getInt("pref_key_sort", 0))
        assertEquals(SortMode.Alphabetically, main.viewModel.sortModeState.value)
    }

    @Test
    fun deleteCompletedClearsOnlyTheCurrentListsDoneTasks() {
        // The done task in the second list shows that clearing stays within the current list.
        store(task("open", lists[0].listId), task("done", lists[0].listId, status = 1), task("other", lists[1].listId, status = 1))
        val main = mainScreen()

        // rows(main, 2) picks the page with the first list's two tasks; the clear icon is taken
        // only among views that are shown.
        views(rows(main, 2), View::class.java).first { it.id == R.id.iv_clear && it.isShown }.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.button)!!.performClick()
        waitUntil { stored("done") == null }

        assertNotNull(stored("open"))
        assertNotNull(stored("other"))
    }

    @Test
    fun tappingATaskOpensItInEditTask() {
        store(task("a", lists[0].listId))
        val main = mainScreen()

        // A tap on the row's card starts EditTaskActivity.
        views(rows(main, 1), View::class.java).first { it.id == R.id.card_view }.performClick()
        idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EditTaskActivity::class.java.name, started.component!!.className)
        // The task travels as Gson JSON under extra_task, so parsing it back gives the same id.
        assertEquals("a", Gson().fromJson(started.getStringExtra("extra_task"), Task::class.java).taskId)
    }

    @Test
    fun theShortcutOpensANewTaskForTheFirstList() {
        activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("extra_invoked_from_shortcut", 1)).setup().get()
        waitUntil { destination() == R.id.newTaskFragment }

        assertEquals(lists[0].listId, navHost().navController.currentBackStackEntry!!.arguments!!.getString("extra_list_id"))
        // After handling, the activity's intent holds 0 under that key rather than the 1 it was
        // launched with.
        assertEquals(0, activity.intent.getIntExtra("extra_invoked_from_shortcut", -1))
    }

    @Test
    fun theNotificationsSheetOutlivesARotationAndAsksOnce() {
        shadowOf(app).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // With the permission denied, MainActivity shows RequestNotificationsSheet; recreating
        // right after setup checks that the sheet survives the restart.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        idle(300)
        activity = controller.get()
        // single() fails if recreation left two copies of the sheet.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<app.sheets.RequestNotificationsSheet>().single()

        sheet.requireView().findViewById<View>(R.id.btn_ok)!!.performClick()
        idle()

        // The permission request names only POST_NOTIFICATIONS.
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
