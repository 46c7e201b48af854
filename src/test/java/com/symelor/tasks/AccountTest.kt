/*
 * Exercises the account flow of the main screen against Firebase Auth and Firestore as they run
 * under Robolectric, for a user whose pro_user flag is set. Each test signs in with a hand-built
 * Google ID token and opens MainActivity. It then writes documents under Users/<uid> to see them
 * arrive through the task DAO, saves a task to see it reach the store, or walks the account and
 * confirm sheets. A random uid per test instance keeps each test's documents apart. The helpers
 * poll with waitUntil because sync runs off the main thread.
 */
package com.symelor.tasks

import android.Manifest
import android.app.AlarmManager
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.sheets.DeletingDataSheet
import app.sheets.SyncTasksSheet
import app.tasks.di.AppComponent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.ui.activities.MainActivity
import com.symelor.tasks.ui.fragments.MainFragment
import com.symelor.tasks.ui.fragments.NewTaskFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/**
 * The account row of the navigation sheet for a Pro user: sign-in, the account sheet (sign out,
 * delete data) and the sync of the user's lists and tasks with the store.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * The cast to Tasks gives access to the app's repositories and its generated dependency
     * component.
     */
    private val app = RuntimeEnvironment.getApplication() as Tasks
    /**
     * The DAO comes from the app's own component, so reads here see the same database the screens
     * write.
     */
    private val tasks = (app.generatedComponent() as AppComponent).createTaskDaoImpl()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Fresh for each test instance, so documents left by other tests never fall under this user's
     * collections.
     */
    private val uid = "google-" + UUID.randomUUID()
    private lateinit var lists: List<TaskList>
    /**
     * Null until mainScreen runs, so the After step closes only an activity that was started.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun aProUser() {
        // The test's own call sets Pro; nothing in the program does.
        prefs.edit().putBoolean("pref_first_open", false).putBoolean("pro_user", true).commit()
        // Waits for the three default lists that the app adds in the background, so lists[0]
        // exists before any test writes a task into it.
        waitUntil { runBlocking { app.taskListRepo.observeTaskLists().first() }.size == 3 }
        lists = runBlocking { app.taskListRepo.observeTaskLists().first() }
    }

    @After
    fun closeAndSignOut() {
        // Pausing, stopping and destroying in this order tears the activity down before the test
        // ends.
        controller?.pause()?.stop()?.destroy()
        // Runs even when a test never signed in, so each test begins with no current user.
        FirebaseAuth.getInstance().signOut()
    }

    // Signs in through the auth stand-in's own path: a Google ID token naming the account.
    private fun signIn() {
        // Header, payload and signature segments joined by dots; the payload's sub claim is the
        // random uid, and its name is what the account sheet shows later.
        val token = listOf("""{"alg":"RS256"}""", """{"sub":"$uid","name":"Ada Lovelace","email":"ada@example.com"}""", "sig")
            .joinToString(".") { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null))
    }

    /**
     * All of one user's data lives under Users/<uid>/<name>, with Tasks and TaskLists as the names
     * used here.
     */
    private fun userCollection(name: String): CollectionReference =
        FirebaseFirestore.getInstance().collection("Users").document(uid).collection(name)

    /**
     * Reads the query task's result directly, so callers use it inside waitUntil or after a long
     * idle.
     */
    private fun documents(name: String) = userCollection(name).get().result.documents

    // A task as another device of the same account writes it.
    private fun writeToStore(id: String, title: String) {
        // The field names and types mirror a synced task document, and the task is placed in the
        // first default list.
        userCollection("Tasks").document(id).set(mapOf(
            "task_id" to id, "timestamp" to 1L, "list_id" to lists[0].listId, "serial" to 1L, "task_title" to title,
            "task_note" to "", "date_picker_millis" to 0L, "time_picker_millis" to 0L, "status" to 0, "starred" to 0))
    }

    /**
     * Null when the DAO has no task with that id, which the negative tests rely on.
     */
    private fun stored(id: String) = runBlocking { tasks.getTask(id).first() }

    /**
     * Keeps the controller so that the After step and recreate reach the same activity.
     */
    private fun mainScreen(): MainFragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(300)
        val navHost = controller!!.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return navHost.childFragmentManager.primaryNavigationFragment as MainFragment
    }

    /**
     * Taps the sign-in area of the navigation header. When signed in, this opens the account
     * sheet; when signed out, it opens the SyncTasksSheet, as the tests below show.
     */
    private fun accountRow(main: MainFragment) {
        main.binding.navigationView.getHeaderView(0).findViewById<View>(R.id.layout_sign_in)!!.performClick()
        idle(500)
    }

    /**
     * A depth-first walk that returns the root first and then each child's matches, collecting
     * every view of the given type.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> =
        (if (type.isInstance(root)) listOf(type.cast(root)!!) else emptyList()) +
            (if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), type) } else emptyList())

    private fun rowTitles(main: MainFragment): List<String> {
        // Nothing is laid out on its own here; measuring and laying out at 1080 by 1920 makes the
        // pager and each RecyclerView bind their visible rows.
        main.binding.viewPager.measure(1080, 1920)
        main.binding.viewPager.layout(0, 0, 1080, 1920)
        // Only the pages' task lists are matched, by id, so other RecyclerViews in the hierarchy
        // are ignored.
        return views(main.binding.viewPager, RecyclerView::class.java).filter { it.id == R.id.recycler_view }.flatMap { list ->
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            views(list, TextView::class.java).filter { it.id == R.id.tv_task }.map { it.text.toString() }
        }
    }

    /**
     * The cast fails if the latest dialog is not a bottom sheet.
     */
    private fun latestSheet() = ShadowDialog.getLatestDialog() as BottomSheetDialog

    @Test
    fun aTaskAddedOnTheDeviceGoesToTheUsersStore() {
        signIn()
        val main = mainScreen()
        main.binding.fab.performClick()
        idle(800)
        val navHost = main.parentFragment as NavHostFragment
        val newTask = navHost.childFragmentManager.primaryNavigationFragment as NewTaskFragment
        // Typing into the title field is all the new-task screen needs before saving.
        newTask.binding.etTask.setText("Buy milk")

        // Save is invoked through the options-menu path with a fake menu item, as the toolbar's
        // save action would be.
        newTask.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        // The upload is asynchronous, so the test polls until the store has the document.
        waitUntil { documents("Tasks").isNotEmpty() }

        // single() also proves that the task was written only once.
        val document = documents("Tasks").single()
        assertEquals("Buy milk", document.getString("task_title"))
        assertEquals(lists[0].listId, document.getString("list_id"))
    }

    @Test
    fun aTaskWrittenIntoTheStoreAppearsOnTheMainScreen() {
        signIn()
        val main = mainScreen()

        // Written straight into the store, as another device would write it; the app has to pick
        // it up by itself.
        writeToStore("cloud-1", "From the other phone")
        waitUntil { stored("cloud-1") != null }

        assertEquals(lists[0].listId, stored("cloud-1")!!.listId)
        // The row shows only after the DAO change reaches the page's adapter, hence a second wait.
        waitUntil { "From the other phone" in rowTitles(main) }
    }

    @Test
    fun aTaskWithAReminderWrittenIntoTheStoreGetsItsAlarm() {
        signIn()
        mainScreen()
        // One hour ahead, so the reminder lies in the future when the alarm is set.
        val at = System.currentTimeMillis() + 3_600_000L

        userCollection("Tasks").document("cloud-3").set(mapOf(
            "task_id" to "cloud-3", "timestamp" to 1L, "list_id" to lists[0].listId, "serial" to 1L, "task_title" to "Call back",
            "task_note" to "", "date_picker_millis" to at, "time_picker_millis" to at, "status" to 0, "starred" to 0))
        waitUntil { stored("cloud-3") != null }

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Matches alarms whose intent carries task JSON in extra_task containing the quoted id.
        val alarm = { alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.getStringExtra("extra_task")?.contains("\"cloud-3\"") == true } }
        waitUntil { alarm().isNotEmpty() }
        // The alarm fires at the same millis value written to both the date and the time field.
        assertEquals(at, alarm().single().triggerAtTime)
    }

    @Test
    fun withoutProASignedInUsersStoreIsNotFollowed() {
        // Overrides the Before step's true flag, so only the Pro check differs from the earlier
        // tests.
        prefs.edit().putBoolean("pro_user", false).commit()
        signIn()
        mainScreen()

        writeToStore("cloud-2", "Not for free users")
        // A fixed wait, because the test proves an absence and there is nothing to poll for.
        idle(500)

        assertNull(stored("cloud-2"))
    }

    @Test
    fun signingOutFromTheAccountSheetStopsTheSync() {
        signIn()
        val main = mainScreen()
        accountRow(main)
        val account = latestSheet()
        // The account sheet shows the name taken from the token's payload.
        assertEquals("Ada Lovelace", account.findViewById<TextView>(R.id.tv_user_name)!!.text.toString())

        // The first sign-out button only opens a confirm sheet with a button of the same id; the
        // second click there signs out.
        account.findViewById<View>(R.id.btn_sign_out)!!.performClick()
        idle()
        val confirm = latestSheet()
        confirm.findViewById<View>(R.id.btn_sign_out)!!.performClick()
        idle(500)

        // Both sheets close after the confirmed sign-out.
        assertFalse(account.isShowing)
        assertFalse(confirm.isShowing)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // With no user, the header's name view shows the not_signed text.
        assertEquals(app.getString(R.string.not_signed), main.userNameView.text.toString())
        // A task written after sign-out must never reach the device, showing that the store is no
        // longer followed.
        writeToStore("cloud-3", "After sign-out")
        idle(500)
        assertNull(stored("cloud-3"))
    }

    @Test
    fun deletingTheDataAfterTheConfirmTextEmptiesTheUsersStore() {
        // Store data exists before sign-in, so the first sync brings cloud-4 down and the delete
        // has both collections to empty.
        writeToStore("cloud-4", "Synced task")
        userCollection("TaskLists").document("list-x").set(mapOf("list_id" to "list-x", "timestamp" to 1L, "list_title" to "Trips", "serial" to 9L))
        signIn()
        val main = mainScreen()
        waitUntil { stored("cloud-4") != null }
        accountRow(main)
        latestSheet().findViewById<View>(R.id.btn_delete_data)!!.performClick()
        idle()
        val confirm = latestSheet()
        // The exact confirm text is what enables the delete button clicked below.
        confirm.findViewById<TextView>(R.id.et_confirm_delete)!!.text = app.getString(R.string.delete_my_account)

        confirm.findViewById<View>(R.id.btn_delete_data)!!.performClick()
        idle()
        // Right after the click, a DeletingDataSheet is attached among MainFragment's child
        // fragments.
        assertTrue(main.childFragmentManager.fragments.any { it is DeletingDataSheet })
        // Five seconds of looper time let the deletion of both collections and of the account
        // finish.
        idle(5000)

        assertTrue(documents("Tasks").isEmpty())
        assertTrue(documents("TaskLists").isEmpty())
        // Deleting the data also ends the sign-in.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(app.getString(R.string.account_deleted), latestSheet().findViewById<TextView>(R.id.title)!!.text.toString())
        // The tasks on the device stay.
        assertEquals("Synced task", stored("cloud-4")!!.taskTitle)
    }

    @Test
    fun theDeletingSheetOutlivesARecreatedActivity() {
        writeToStore("cloud-5", "Synced task")
        // With the permission denied, MainActivity shows its notifications request sheet, as
        // MainScreenTest checks; granting it keeps that sheet out of latestSheet.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        signIn()
        val main = mainScreen()
        accountRow(main)
        latestSheet().findViewById<View>(R.id.btn_delete_data)!!.performClick()
        idle()
        latestSheet().findViewById<TextView>(R.id.et_confirm_delete)!!.text = app.getString(R.string.delete_my_account)
        latestSheet().findViewById<View>(R.id.btn_delete_data)!!.performClick()
        // Recreation happens one second into the deletion, well before the five seconds the
        // previous test allows.
        idle(1000)

        // Destroys and rebuilds the activity and its fragments; the deletion and its result sheet
        // have to carry on in the new instance.
        controller!!.recreate()
        idle(6000)

        assertTrue(documents("Tasks").isEmpty())
        // The result title is read from the sheet shown after recreation.
        assertEquals(app.getString(R.string.account_deleted), latestSheet().findViewById<TextView>(R.id.title)!!.text.toString())
    }

    @Test
    fun theDeleteButtonWaitsForTheExactConfirmText() {
        signIn()
        val main = mainScreen()
        accountRow(main)
        latestSheet().findViewById<View>(R.id.btn_delete_data)!!.performClick()
        idle()
        val confirm = latestSheet()
        val input = confirm.findViewById<TextView>(R.id.et_confirm_delete)!!
        val delete = confirm.findViewById<View>(R.id.btn_delete_data)!!

        // The uppercased text does not count, so the comparison is case-sensitive.
        input.text = app.getString(R.string.delete_my_account).uppercase()
        assertFalse(delete.isEnabled)
        input.text = app.getString(R.string.delete_my_account)
        assertTrue(delete.isEnabled)
        // A prefix one character short is also refused, so only an exact match enables the button.
        input.text = app.getString(R.string.delete_my_account).dropLast(1)
        assertFalse(delete.isEnabled)
    }

    @Test
    fun aProUserNotSignedInGetsTheSignInSheetAndTheAttemptFailsWithoutPlayServices() {
        // There is no signIn call here, so the header click opens the sign-in sheet instead of the
        // account sheet.
        val main = mainScreen()
        accountRow(main)
        // single() proves that exactly one SyncTasksSheet is attached to MainFragment.
        val sheet = main.childFragmentManager.fragments.filterIsInstance<SyncTasksSheet>().single()

        sheet.requireView().findViewById<View>(R.id.btn_google)!!.performClick()
        // Without Play services the Google sign-in fails, and the app reports this with a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(app.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun theSignInSheetOutlivesARecreatedActivity() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        accountRow(mainScreen())
        // The sheet must be restored by the fragment manager; it is fetched again from the new
        // MainFragment rather than reused.
        controller!!.recreate()
        idle(300)
        val navHost = controller!!.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val sheet = (navHost.childFragmentManager.primaryNavigationFragment as MainFragment)
            .childFragmentManager.fragments.filterIsInstance<SyncTasksSheet>().single()

        // Clicking in the restored sheet proves its handlers still work after recreation.
        sheet.requireView().findViewById<View>(R.id.btn_google)!!.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(app.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast())
    }
}
