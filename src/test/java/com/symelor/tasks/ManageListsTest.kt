/*
 * Drives the manage-lists screen under Robolectric the way a user reaches it, and checks both the
 * screen and the lists the repository stores. Every test opens the screen through manageLists.
 * manageLists builds MainActivity, waits for three stored lists, taps the navigation sheet's item,
 * and returns the screen only once it shows one card per stored list. card lays the recycler out
 * so its view holders exist, option taps a card's overflow menu and fires one item, and sheet
 * fetches the bottom sheet shown last. mainTabs needs navHost, which manageLists sets, and it
 * presses back, so tests call it last.
 */
package com.symelor.tasks

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.task.jobs.ItemDragCallback
import app.tasks.adapters.TaskListViewHolder
import app.tasks.di.AppComponent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.symelor.tasks.data.local.entity.AppWidget
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.ui.activities.MainActivity
import com.symelor.tasks.ui.fragments.MainFragment
import com.symelor.tasks.ui.fragments.ManageTaskListsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The manage-lists screen: cards with their counts, create, rename, delete and reorder. */
@RunWith(RobolectricTestRunner::class)
class ManageListsTest {
    private val app = RuntimeEnvironment.getApplication() as Tasks
    private val component = app.generatedComponent() as AppComponent
    private val lists = app.taskListRepo
    private val tasks = component.createTaskDaoImpl()
    private val widgets = component.createAppWidgetRepoImpl()

    @Before
    fun notFirstOpen() {
        // Written with commit, which is synchronous, so the flag is in place before any test
        // builds MainActivity.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_first_open", false).commit()
    }

    /**
     * Blocks the test thread for only the first value the repository's flow emits, so each call is
     * a fresh snapshot, and tests re-read it inside waitUntil conditions rather than keeping one.
     */
    private fun stored() = runBlocking { lists.observeTaskLists().first() }

    /**
     * Assigned in manageLists and read by mainTabs; calling mainTabs first throws Kotlin's
     * uninitialized-property exception.
     */
    private lateinit var navHost: NavHostFragment

    // As a user reaches it: the "Manage lists" item of the main screen's navigation sheet.
    private fun manageLists(): ManageTaskListsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Three stored lists are the starting state every test assumes, so the card count checked
        // below is compared with a settled list.
        waitUntil { stored().size == 3 }
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        // Fires the sheet's menu item by id, as a tap would, without the sheet having to be shown.
        main.binding.navigationView.menu.performIdentifierAction(R.id.menu_manage_lists, 0)
        idle(1200)
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as ManageTaskListsFragment
        // For example, three stored lists mean the screen is returned only once the recycler has
        // three child cards.
        waitUntil { fragment.binding.recyclerView.childCount == stored().size }
        return fragment
    }

    // Back on the main screen, one tab per list in the lists' order.
    private fun mainTabs(): List<String> {
        // Back from the manage-lists screen lands on the main screen, whose tabs are then read in
        // tab order.
        navHost.requireActivity().onBackPressedDispatcher.onBackPressed()
        idle(1200)
        val tabLayout = (navHost.childFragmentManager.primaryNavigationFragment as MainFragment).binding.tabLayout
        // getTabAt is never null for an index below tabCount, so the non-null assertion holds
        // here.
        return (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() }
    }

    private fun card(fragment: ManageTaskListsFragment, title: String): TaskListViewHolder {
        val recycler = fragment.binding.recyclerView
        // The recycler is measured and laid out at a fixed 1080 by 1920, so its visible positions
        // get bound holders; findViewHolderForAdapterPosition gives null for a position without a
        // laid-out holder.
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        recycler.layout(0, 0, 1080, 1920)
        // The adapter's current list is searched for the first card with this title; its position
        // is then used to find the holder.
        val position = fragment.adapter.currentList.indexOfFirst { (it as TaskList).listTitle == title }
        return recycler.findViewHolderForAdapterPosition(position) as TaskListViewHolder
    }

    /**
     * The latest dialog Robolectric recorded; every caller runs this right after a tap that opens
     * a bottom sheet.
     */
    private fun sheet() = ShadowDialog.getLatestDialog() as BottomSheetDialog

    private fun option(fragment: ManageTaskListsFragment, title: String, item: Int) {
        // Taps the card's overflow icon, then calls the listener of the popup Robolectric recorded
        // last with the chosen item, the same call a user's choice makes.
        card(fragment, title).itemView.findViewById<View>(R.id.iv_more).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        idle()
    }

    /**
     * Gathers the text of every TextView under a view, depth first, so a message shown anywhere in
     * a window can be found by its text alone.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun cardsShowTheListsWithTheirTaskCounts() {
        // The three lists have to be stored before tasks can be saved into the first of them; the
        // activity is only built afterwards.
        waitUntil { stored().size == 3 }
        val personal = stored().first()
        runBlocking {
            // Two tasks saved to the first list, so its card is expected to read "2 tasks".
            tasks.saveTasks("", listOf(Task(taskId = "a", listId = personal.listId), Task(taskId = "b", listId = personal.listId)))
        }
        val fragment = manageLists()

        val holder = card(fragment, personal.listTitle)
        waitUntil { holder.totalTasksView.text.toString() == "2 tasks" }
        assertEquals(personal.listTitle, holder.titleView.text.toString())
        // No task was saved to the last list, so its card shows the no-tasks string.
        val empty = card(fragment, stored().last().listTitle)
        waitUntil { empty.totalTasksView.text.toString() == app.getString(R.string.no_tasks) }
    }

    @Test
    fun createsAListAfterTheLastAndIgnoresAnEmptyTitle() {
        val fragment = manageLists()

        fragment.binding.btnCreateList.performClick()
        // A title of only spaces: after the button the stored count is still three.
        sheet().findViewById<EditText>(R.id.et_title)!!.setText("   ")
        sheet().findViewById<View>(R.id.button)!!.performClick()
        idle(500)
        assertEquals(3, stored().size)

        fragment.binding.btnCreateList.performClick()
        sheet().findViewById<EditText>(R.id.et_title)!!.setText("Errands")
        sheet().findViewById<View>(R.id.button)!!.performClick()
        waitUntil { stored().any { it.listTitle == "Errands" } }

        // The new list's serial is 4, one past the three starting lists, and its tab comes after
        // theirs.
        assertEquals(4L, stored().first { it.listTitle == "Errands" }.serial)
        waitUntil { fragment.adapter.itemCount == 4 }
        assertEquals(listOf("Personal", "Work", "Shopping", "Errands"), mainTabs())
    }

    @Test
    fun renamesAListFromItsCardMenu() {
        val fragment = manageLists()
        val shopping = stored().first { it.listTitle == "Shopping" }

        // The rename sheet opens with the card's current title already filled in.
        option(fragment, "Shopping", R.id.menu_rename)
        val name = sheet().findViewById<EditText>(R.id.et_title)!!
        assertEquals("Shopping", name.text.toString())
        name.setText("Office")
        sheet().findViewById<View>(R.id.button)!!.performClick()

        waitUntil { stored().any { it.listTitle == "Office" } }
        val office = stored().first { it.listTitle == "Office" }
        // Renaming keeps the list's id and serial, so its tab stays in the same place with the new
        // title.
        assertEquals(shopping.listId, office.listId)
        assertEquals(shopping.serial, office.serial)
        assertEquals(listOf("Personal", "Work", "Office"), mainTabs())
    }

    @Test
    fun deletesAListWithItsTasksAndMovesItsWidget() {
        val fragment = manageLists()
        val personal = stored().first { it.listTitle == "Personal" }
        runBlocking {
            tasks.saveTasks("", listOf(Task(taskId = "p1", listId = personal.listId)))
            // Widget 5 is tied to the list about to be deleted, so the delete has somewhere to
            // move it.
            widgets.saveWidget(AppWidget(5, personal.listId))
        }

        option(fragment, "Personal", R.id.menu_delete)
        sheet().findViewById<View>(R.id.button)!!.performClick()

        waitUntil { stored().none { it.listId == personal.listId } }
        val first = stored().first()
        // After the delete, the widget points at whichever list is now first in the stored order.
        waitUntil { runBlocking { widgets.getAppWidget(5).first()!!.listId } == first.listId }
        // The deleted list's task is gone as well, not left behind under the old list id.
        assertEquals(0, runBlocking { tasks.getTasksSortedByTitle(personal.listId).first() }.size)
        assertEquals(listOf("Work", "Shopping"), mainTabs())
    }

    @Test
    fun theLastListIsNotDeleted() {
        val fragment = manageLists()
        // All but the first list are deleted through the repository directly, and the screen then
        // updates to a single card.
        runBlocking { stored().drop(1).forEach { lists.deleteTaskList("", it) } }
        waitUntil { fragment.adapter.itemCount == 1 }
        val last = stored().single()

        option(fragment, last.listTitle, R.id.menu_delete)
        sheet().findViewById<View>(R.id.button)!!.performClick()
        val message = app.getString(R.string.last_list_cannot_delete)
        // The refusal is found as text anywhere in the activity's window, and the stored lists
        // must still be exactly that one list.
        waitUntil { texts(fragment.requireActivity().window.decorView).contains(message) }

        assertEquals(listOf(last), stored())
    }

    @Test
    fun draggingACardFirstRenumbersTheListsFromOne() {
        val fragment = manageLists()
        val recycler: RecyclerView = fragment.binding.recyclerView
        val dragged = card(fragment, "Shopping")
        // The drag is driven through the callback's own calls: onMove with Shopping over Personal,
        // then clearView, the call that ends a drag, before the stored order is checked.
        val callback = ItemDragCallback(fragment)

        callback.onMove(recycler, dragged, card(fragment, "Personal"))
        waitUntil { (fragment.adapter.currentList.first() as TaskList).listTitle == "Shopping" }
        callback.clearView(recycler, dragged)

        waitUntil { stored().first().listTitle == "Shopping" }
        // After the drag the serials run 1, 2, 3 in the new order Shopping, Personal, Work, and
        // the tabs follow that order.
        assertEquals(listOf(1L, 2L, 3L), stored().map { it.serial })
        assertEquals(listOf("Shopping", "Personal", "Work"), stored().map { it.listTitle })
        assertEquals(listOf("Shopping", "Personal", "Work"), mainTabs())
    }
}
