/*
 * Handles a widget tap that opens the new-task screen for the widget's list. It reads the stored
 * widget, then its task list, and saves that list's position as the current choice. It then opens
 * newTaskFragment through a deep link built on MainActivity, with the list id as argument. Last,
 * it gives tap feedback and redraws the widget with the list title. The loaded widget, list and
 * choice are also left in the caller's Ref holders.
 */
package app.widget.actions

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.navigation.NavDeepLinkBuilder
import helpers.AppHelpers
import app.widget.update.WidgetUpdater
import com.symelor.tasks.R
import com.symelor.tasks.receivers.MainAppWidgetProvider
import com.symelor.tasks.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class WidgetListNavigator(
    private val appWidgetRef: Ref.ObjectRef<Any?>,
    private val provider: MainAppWidgetProvider,
    private val widgetIdRef: Ref.IntRef,
    private val taskListRef: Ref.ObjectRef<Any?>,
    private val choiceRef: Ref.IntRef,
    private val prefsEditor: android.content.SharedPreferences.Editor,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        appWidgetRef.element = provider.appWidgetRepo.getAppWidget(widgetIdRef.element).first()
        val appWidget = appWidgetRef.element as com.symelor.tasks.data.local.entity.AppWidget
        taskListRef.element = provider.taskListRepo.getTaskList(appWidget.listId).first()
        val taskList = taskListRef.element as com.symelor.tasks.data.local.entity.TaskList
        // The choice is the serial minus one, so serial 3 stores choice 2 under curr_choice.
        choiceRef.element = taskList.serial.toInt() - 1
        prefsEditor.putInt("curr_choice", choiceRef.element)
        // apply queues the write without blocking this coroutine; later reads of the same
        // preferences already see the new value.
        prefsEditor.apply()
        val bundle = android.os.Bundle()
        bundle.putString("extra_list_id", (appWidgetRef.element as com.symelor.tasks.data.local.entity.AppWidget).listId)
        // createTaskStackBuilder builds the back stack for the destination inside MainActivity
        // before startActivities launches it.
        NavDeepLinkBuilder(context)
            .setGraph(R.navigation.nav_graph)
            .setDestination(R.id.newTaskFragment)
            .setComponentName(MainActivity::class.java)
            .setArguments(bundle)
            .createTaskStackBuilder()
            .startActivities()
        // The tap is felt before the widget is redrawn.
        AppHelpers.clickFeedback(context, false)
        WidgetUpdater.updateWidget(
            context,
            AppWidgetManager.getInstance(context),
            appWidgetRef.element as com.symelor.tasks.data.local.entity.AppWidget,
            (taskListRef.element as com.symelor.tasks.data.local.entity.TaskList).listTitle
        )
    }
}
