/*
 * Robolectric tests of the home-screen widget from the launcher's side. A launcher binds an id and
 * opens the configure activity that the provider's metadata names. The test then drives the list
 * sheet, the theme sheet and the opacity slider, and checks what is stored and what the shadow
 * AppWidgetManager has drawn. The Launcher shadow defers each updateAppWidget to the main looper
 * and counts updates per id, so tests wait on those counts and views. Rows come from
 * AppWidgetService's factory. A tap is replayed by merging a row's fill-in intent into the list
 * view's pending-intent template, which is read out of RemoteViews internals by reflection.
 */
package com.symelor.tasks

import alarm.setAlarm
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RemoteViews
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.tasks.di.AppComponent
import com.google.gson.Gson
import com.symelor.tasks.data.local.entity.AppWidget
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.receivers.MainAppWidgetProvider
import com.symelor.tasks.services.AppWidgetService
import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity
import com.symelor.tasks.ui.activities.EditTaskActivity
import com.symelor.tasks.ui.activities.MainActivity
import com.symelor.tasks.ui.fragments.MainFragment
import com.symelor.tasks.ui.fragments.NewTaskFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowDialog
import org.xmlpull.v1.XmlPullParser

/** The home-screen widget and its configuration, with Robolectric's widget manager as the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidgetTest.Launcher::class, WidgetTest.Wallpaper::class])
class WidgetTest {
    /** Robolectric 4.18's own wallpaper shadow needs a class of API 36; on API 35 a plain wallpaper stands in. */
    @Implements(WallpaperManager::class)
    class Wallpaper {
        @Implementation
        fun getBuiltInDrawable(): Drawable = ColorDrawable(Color.GRAY)
    }

    /** A launcher applies a widget's views on its own main thread, whatever thread the app sends them from. */
    @Implements(AppWidgetManager::class)
    class Launcher : ShadowAppWidgetManager() {
        /**
         * Per-id count of updates the launcher has applied, raised only inside the posted block,
         * so an id has no entry until the main looper runs it. Tests take the count after one
         * action and wait for a larger count after the next.
         */
        val updates = mutableMapOf<Int, Int>()

        @Implementation
        override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
            // Posting instead of applying at once means views sent from any thread land only when
            // the main looper runs, so getViewFor stays null until then and tests must wait for
            // it.
            Handler(Looper.getMainLooper()).post {
                super.updateAppWidget(appWidgetId, views)
                // Counted after super, so a raised count always means getViewFor already returns
                // the new views.
                updates[appWidgetId] = (updates[appWidgetId] ?: 0) + 1
            }
        }
    }

    private val app = RuntimeEnvironment.getApplication() as Tasks
    private val component = app.generatedComponent() as AppComponent
    private val tasks = component.createTaskDaoImpl()
    private val widgets = component.createAppWidgetRepoImpl()
    private val manager = AppWidgetManager.getInstance(app)
    private val launcher get() = shadowOf(manager) as Launcher
    private val provider = ComponentName(app, MainAppWidgetProvider::class.java)

    private lateinit var work: String
    private lateinit var report: Task
    private lateinit var slides: Task

    // The app's default lists (Personal, Work, Shopping), with two pending tasks and a done one in Work.
    @Before
    fun listsAndTasks() {
        // Written with commit rather than apply, so the flag is saved before the wait below
        // starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_first_open", false).commit()
        // The lists are not read until all three default lists are there.
        waitUntil { lists().size == 3 }
        work = lists().first { it.listTitle == "Work" }.listId
        report = Task(taskId = "report", listId = work, taskTitle = "Report", serial = 1)
        slides = Task(taskId = "slides", listId = work, taskTitle = "Slides", serial = 2)
        runBlocking {
            // Sent is done (status 1) and Milk belongs to the first list, so Work's rows must
            // leave both out; the drawn test expects only Report and Slides.
            tasks.saveTasks("", listOf(report, slides, Task(taskId = "sent", listId = work, taskTitle = "Sent", status = 1),
                Task(taskId = "milk", listId = lists()[0].listId, taskTitle = "Milk")))
        }
    }

    /**
     * Takes one emission of the lists flow and hands it back to the test thread through
     * runBlocking.
     */
    private fun lists() = runBlocking { app.taskListRepo.observeTaskLists().first() }

    /**
     * Null when no widget row with this id is stored, which is what the deletion test waits for.
     */
    private fun stored(id: Int) = runBlocking { widgets.getAppWidget(id).first() }

    /**
     * The !! makes a task that is no longer stored fail the test at once.
     */
    private fun stored(task: Task) = runBlocking { tasks.getTask(task.taskId).first() }!!

    // The configure activity that the provider's appwidget-provider info names.
    private fun configureActivity(): String {
        val info = app.packageManager.getReceiverInfo(provider, PackageManager.GET_META_DATA)
        // The receiver's meta-data maps the appwidget-provider key to an XML resource id, and that
        // resource is parsed here.
        val xml = app.resources.getXml(info.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        // Skips to the first start tag, the provider element that carries the configure attribute.
        while (xml.next() != XmlPullParser.START_TAG) continue
        return xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure")
    }

    // As the launcher adds a widget: a new id bound to the provider, then its configure activity for that id.
    private fun addWidget(id: Int): AppWidgetConfigureActivity {
        // The id is bound first, so the configure activity starts for an id the manager already
        // knows, as on a device.
        launcher.bindAppWidgetId(id, provider)
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClassName(app, configureActivity()).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // setup() takes the activity through create, start and resume until it is visible, so the
        // returned screen is ready for clicks.
        return Robolectric.buildActivity(AppWidgetConfigureActivity::class.java, intent).setup().get()
    }

    // The list sheet, the theme sheet and the opacity slider, then Add widget.
    private fun configure(screen: AppWidgetConfigureActivity, list: String, theme: Int, opacity: Float) {
        screen.binding.layoutTaskList.performClick()
        // Waits until the sheet's radio group has one button per list, which is three here.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<RadioGroup>(R.id.radio_group)?.childCount == 3 }
        ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.radio_group).children
            .first { (it as RadioButton).text == list }.performClick()
        // The next sheet is opened only once the label shows the chosen list.
        waitUntil { screen.binding.tvTaskList.text == list }
        screen.binding.layoutWidgetTheme.performClick()
        idle()
        // theme is the radio button's view id, such as R.id.radio_dark.
        ShadowDialog.getLatestDialog().findViewById<View>(theme).performClick()
        idle(300)
        // The slider value is a percent: 60f is stored as opacity 60 and drawn as imageAlpha 153,
        // because 255 × 0.6 = 153.
        screen.binding.sliderOpacity.value = opacity
        screen.binding.btnDeploy.performClick()
    }

    // A widget on Work, added and configured as a user would, drawn by the launcher.
    private fun workWidget(id: Int): View {
        val screen = addWidget(id)
        configure(screen, "Work", R.id.radio_dark, 60f)
        // Finishing and drawing happen separately, the drawing through Launcher's main-looper
        // post, so the test waits for both.
        waitUntil { screen.isFinishing && launcher.getViewFor(id) != null }
        return launcher.getViewFor(id)
    }

    // The launcher's rows for a widget: the service's factory for that widget, loaded as on a data change.
    private fun rows(id: Int): List<RemoteViews> {
        // The real service builds the factory for this id from the intent's extra, as it does for
        // a launcher.
        val factory = Robolectric.setupService(AppWidgetService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // Rows are read only after onDataSetChanged, so they show the tasks stored at this moment.
        factory.onDataSetChanged()
        return (0 until factory.count).map { factory.getViewAt(it) }
    }

    /**
     * A RemoteViews holds actions, not views, so each row is inflated into a throwaway FrameLayout
     * to read its tv_task text.
     */
    private fun rowTitles(id: Int) =
        rows(id).map { it.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.tv_task).text.toString() }

    // A tap on one view of a row, as the host sends it: the list's click template (kept in the list view's
    // tag) filled in with the intent the row set on that view (kept in the row's click response).
    private fun tap(id: Int, row: RemoteViews, viewId: Int) {
        // mActions, SetOnClickResponse, mViewId, mResponse and mFillIntent are framework internals
        // read by reflection; if a name is not found, field() fails with that name.
        val actions = field(row, "mActions") as List<*>
        // A row sets one click response per clickable view (check, star, the whole item), so only
        // the response for viewId is kept.
        val click = actions.first { it!!.javaClass.simpleName == "SetOnClickResponse" && field(it, "mViewId") == viewId }!!
        val fillIn = field(field(click, "mResponse")!!, "mFillIntent") as Intent
        // The list view's tag holds the pending-intent template for the whole collection; the row
        // supplies only the fill-in.
        val template = launcher.getViewFor(id).findViewById<View>(R.id.list_view).tag as PendingIntent
        // send merges fillIn into the template's intent, so the receiver gets the extras of this
        // row and view.
        template.send(app, 0, fillIn)
    }

    private fun field(owner: Any, name: String): Any? {
        // Walks up the superclasses, because the field may be declared above the object's runtime
        // class.
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            try {
                return type.getDeclaredField(name).apply { isAccessible = true }.get(owner)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        // Throws IllegalStateException with the field name once no class in the chain declares it.
        error(name)
    }

    /**
     * Throws NoSuchElementException when no row has this title, for example after the task has
     * left the rows.
     */
    private fun rowOf(id: Int, title: String) = rows(id).first {
        it.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.tv_task).text == title
    }

    // The activities started since the last call, in the order they were started.
    private fun startedActivities(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()

    @Test
    fun addingAWidgetOpensItsConfigurationOnTheFirstList() {
        // Confirms that addWidget starts the same activity a launcher would.
        assertEquals(AppWidgetConfigureActivity::class.java.name, configureActivity())

        val screen = addWidget(3)

        assertEquals("Personal", screen.binding.tvTaskList.text)
        assertEquals(app.getString(R.string.label_widget_theme_system), screen.binding.tvWidgetTheme.text)
        assertEquals("100%", screen.binding.alphaText.text)
        // Nothing has been confirmed yet, so the result is still RESULT_CANCELED.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun theConfigurationsHouseAdOpensTheLinkWhenNoAdLoads() {
        val screen = addWidget(4)
        // The ad views in this build only post onAdFailedToLoad on the main looper; idling lets
        // that run so the placeholder shows.
        idle(1000)

        assertEquals(View.VISIBLE, screen.binding.adPlaceholder.visibility)
        screen.binding.adPlaceholder.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun workDarkAndSixtyPercentIsStoredAndDrawnWithWorksPendingTasks() {
        val screen = addWidget(7)
        configure(screen, "Work", R.id.radio_dark, 60f)

        waitUntil { screen.isFinishing }
        // Id 7, the Work list, theme 1 for Dark, and opacity 60 from the slider.
        assertEquals(AppWidget(7, work, 1, 60), stored(7))
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result carries the widget id back to the host.
        assertEquals(7, shadowOf(screen).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        waitUntil { launcher.getViewFor(7) != null }
        val widget = launcher.getViewFor(7)
        assertEquals("Work", widget.findViewById<TextView>(R.id.tv_list_name).text)
        assertEquals(Color.WHITE, widget.findViewById<TextView>(R.id.tv_list_name).currentTextColor)
        val background = widget.findViewById<ImageView>(R.id.widget_background)
        assertEquals(Color.BLACK, (background.drawable as GradientDrawable).color!!.defaultColor)
        // An opacity of 60 gives 153, that is 0.6 × 255.
        assertEquals(153, background.imageAlpha)
        // Only Work's pending tasks, with Sent and Milk left out.
        assertEquals(listOf("Report", "Slides"), rowTitles(7))
    }

    @Test
    fun tappingARowsCheckMarksTheTaskDoneAndItLeavesTheRows() {
        workWidget(8)

        tap(8, rowOf(8, "Report"), R.id.iv_check)

        // Rows are read again only after the stored status has changed.
        waitUntil { stored(report).status == 1 }
        assertEquals(listOf("Slides"), rowTitles(8))
    }

    @Test
    fun plusOpensTheNewTaskScreenForWork() {
        val widget = workWidget(9)
        // Discards starts made while the widget was set up, so only the click's start remains.
        startedActivities()

        widget.findViewById<View>(R.id.iv_add).performClick()

        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The last entry is the newest start; it is replayed into a real MainActivity to see where
        // the app navigates.
        val activity = Robolectric.buildActivity(MainActivity::class.java, startedActivities().last()).setup().get()
        idle(800)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val newTask = navHost.childFragmentManager.primaryNavigationFragment as NewTaskFragment
        // Work's id reaches the new-task screen.
        assertEquals(work, newTask.listId)
    }

    @Test
    fun theHeaderOpensTheAppOnWork() {
        val widget = workWidget(10)
        startedActivities()

        widget.findViewById<View>(R.id.tv_list_name).performClick()

        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // single() fails if the click started more than one activity.
        val intent = startedActivities().single()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(800)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        // Page 1 is Work, the second of Personal, Work and Shopping.
        waitUntil { main.binding.viewPager.adapter?.itemCount == 3 }
        assertEquals(1, main.binding.viewPager.currentItem)
    }

    @Test
    fun aTaskAddedInTheAppShowsInTheWidgetAfterTheRefresh() {
        workWidget(11)
        val drawn = launcher.updates[11]!!

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The task is added inside the app, with Work preset through extra_list_id, not through
        // the widget.
        navHost.navController.navigate(R.id.action_mainFragment_to_newTaskFragment, androidx.core.os.bundleOf("extra_list_id" to work))
        idle(800)
        val screen = navHost.childFragmentManager.primaryNavigationFragment as NewTaskFragment
        screen.binding.etTask.setText("Agenda")
        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))

        // A count above the earlier one shows the widget was redrawn after the save.
        waitUntil { launcher.updates[11]!! > drawn }
        // Both sides are sorted, so only which tasks appear is checked, not where Agenda falls.
        assertEquals(listOf("Report", "Slides", "Agenda").sorted(), rowTitles(11).sorted())
    }

    @Test
    fun deletingTheWidgetDeletesItsRowAndTheLastOneClearsThemAll() {
        workWidget(12)
        // A second row is stored directly, so the test can show that deleting 12 leaves other rows
        // alone.
        runBlocking { widgets.saveWidget(AppWidget(13, lists()[0].listId, 0, 100)) }

        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 12))
        waitUntil { stored(12) == null }
        assertEquals(13, stored(13)!!.appWidgetId)

        // DISABLED is sent when the provider's last widget is removed; it clears every remaining
        // row, 13 included.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(provider))
        waitUntil { stored(13) == null }
    }

    @Test
    fun aRowOpensItsTaskInTheEditorAboveTheMainScreen() {
        workWidget(14)
        startedActivities()

        // The tap goes to the row's body, not its icons.
        tap(14, rowOf(14, "Slides"), R.id.layout_list_item)

        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = startedActivities()
        // MainActivity is started first and the editor after it, so the editor sits above the main
        // screen.
        assertEquals(listOf(MainActivity::class.java.name, EditTaskActivity::class.java.name),
            started.map { it.component!!.className })
        // The task travels as Gson JSON in extra_task.
        assertEquals("slides", Gson().fromJson(started[1].getStringExtra("extra_task"), Task::class.java).taskId)
    }

    @Test
    fun aRowsStarStarsTheTask() {
        workWidget(15)

        tap(15, rowOf(15, "Slides"), R.id.iv_star)

        waitUntil { stored(slides).starred == 1 }
        // Starring leaves status at 0, so the task stays pending.
        assertEquals(0, stored(slides).status)
    }

    @Test
    fun completingATaskFromTheWidgetCancelsItsReminder() {
        // Due one hour ahead (3,600,000 ms), so the reminder lies in the future when it is set.
        val due = Task(taskId = "call", listId = work, taskTitle = "Call", timePickerMillis = System.currentTimeMillis() + 3_600_000)
        runBlocking { tasks.saveTask("", due) }
        setAlarm(app, due, 0L)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Exactly one alarm exists before the widget is involved, so the empty list at the end can
        // only come from completing the task.
        assertEquals(1, alarms.scheduledAlarms.size)
        workWidget(16)

        tap(16, rowOf(16, "Call"), R.id.iv_check)

        waitUntil { stored(due).status == 1 }
        waitUntil { alarms.scheduledAlarms.isEmpty() }
    }

    @Test
    fun theSettingsIconOpensTheConfigurationOfThatWidget() {
        val widget = workWidget(17)
        startedActivities()

        widget.findViewById<View>(R.id.iv_settings).performClick()

        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = startedActivities().single()
        assertEquals(AppWidgetConfigureActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(AppWidgetConfigureActivity::class.java, intent).setup().get()
        assertEquals("Work", screen.binding.tvTaskList.text)
        assertEquals(app.getString(R.string.label_widget_theme_dark), screen.binding.tvWidgetTheme.text)
        // The saved Work, Dark and 60 are loaded back into the screen.
        assertEquals(60f, screen.binding.sliderOpacity.value)
    }

    @Test
    @Config(qualifiers = "night")
    fun theSystemThemeFollowsNightMode() {
        // Theme 2 under the night qualifier draws a black background, and opacity 100 gives the
        // full alpha of 255.
        runBlocking { widgets.saveWidget(AppWidget(18, work, 2, 100)) }
        // The widget is stored and bound without the configure screen, so only the UPDATE
        // broadcast can draw it.
        launcher.bindAppWidgetId(18, provider)

        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(18)))

        waitUntil { launcher.getViewFor(18) != null }
        val background = launcher.getViewFor(18).findViewById<ImageView>(R.id.widget_background)
        assertEquals(Color.BLACK, (background.drawable as GradientDrawable).color!!.defaultColor)
        assertEquals(255, background.imageAlpha)
    }

    @Test
    fun aWidgetWithNoStoredRowIsNotDrawn() {
        // 19 is bound, but no row is stored for it.
        launcher.bindAppWidgetId(19, provider)

        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(19)))
        runBlocking { widgets.saveWidget(AppWidget(20, work, 0, 100)) }
        launcher.bindAppWidgetId(20, provider)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(19, 20)))

        waitUntil { launcher.getViewFor(20) != null }
        // Once 20 is drawn, the same update has been handled for 19 too, so a null here is not a
        // race.
        assertNull(launcher.getViewFor(19))
        // No entry means updateAppWidget was never called for 19, not merely that it got empty
        // views.
        assertTrue(launcher.updates[19] == null)
    }
}
