/*
 * Handles a widget tap that opens the app on the widget's list. It loads the stored widget and its
 * task list and stores the list's position minus one as curr_choice. It then starts MainActivity
 * in a cleared new task. After the tap feedback, it redraws the widget with the list title. The
 * loaded widget, list, choice and intent are also left in the caller's Ref holders.
 */
package app.widget.actions

import android.appwidget.AppWidgetManager
import android.content.Context
import helpers.AppHelpers
import app.widget.update.WidgetUpdater
import com.symelor.tasks.receivers.MainAppWidgetProvider
import com.symelor.tasks.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class WidgetListSelector(
    private val appWidgetRef: Ref.ObjectRef<Any?>,
    private val provider: MainAppWidgetProvider,
    private val widgetIdRef: Ref.IntRef,
    private val taskListRef: Ref.ObjectRef<Any?>,
    private val choiceRef: Ref.IntRef,
    private val prefsEditor: android.content.SharedPreferences.Editor,
    private val intentRef: Ref.ObjectRef<Any?>,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        appWidgetRef.element = provider.appWidgetRepo.getAppWidget(widgetIdRef.element).first()
        val appWidget = appWidgetRef.element as com.symelor.tasks.data.local.entity.AppWidget
        taskListRef.element = provider.taskListRepo.getTaskList(appWidget.listId).first()
        val taskList = taskListRef.element as com.symelor.tasks.data.local.entity.TaskList
        // Example: serial 5 is saved as choice 4.
        choiceRef.element = taskList.serial.toInt() - 1
        prefsEditor.putInt("curr_choice", choiceRef.element)
        // apply queues the disk write, but the new value is already visible in memory to later
        // reads of these preferences.
        prefsEditor.apply()
        // CLEAR_TASK together with NEW_TASK removes any activities already in the app's task, so
        // MainActivity becomes the only activity in it.
        intentRef.element = android.content.Intent(context, MainActivity::class.java)
        (intentRef.element as android.content.Intent).flags =
            android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK or android.content.Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intentRef.element as android.content.Intent)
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
