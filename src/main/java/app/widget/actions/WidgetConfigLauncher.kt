package app.widget.actions

import android.appwidget.AppWidgetManager
import android.content.Context
import app.alarm.AlarmHelper
import app.sync.tasks.AppWidgetRepoImpl
import app.sync.tasks.TaskListDaoImpl
import helpers.AppHelpers
import app.widget.update.WidgetUpdater
import cg.u_2
import cg.v_2
import com.symelor.tasks.receivers.MainAppWidgetProvider
import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Starts widget configuration and redraws the widget using the list title it had before.
 */
class WidgetConfigLauncher(
    private val appWidgetRef: v_2,
    private val provider: MainAppWidgetProvider,
    private val widgetIdRef: u_2,
    private val intent: android.content.Intent,
    private val intentRef: v_2,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        appWidgetRef.a = AlarmHelper.awaitFirst((provider.appWidgetRepo as AppWidgetRepoImpl).getAppWidget(widgetIdRef.a))
        val appWidget = appWidgetRef.a as com.symelor.tasks.data.local.entity.AppWidget
        // The title is read before the widget id is replaced below, so it belongs to the widget
        // loaded here.
        val title = (AlarmHelper.awaitFirst((provider.taskListRepo as TaskListDaoImpl).getTaskList(appWidget.listId))
                as com.symelor.tasks.data.local.entity.TaskList).listTitle
        // Overwrites the shared id with the intent's id, falling back to INVALID_APPWIDGET_ID when
        // the extra is absent.
        widgetIdRef.a = intent.getIntExtra("appWidgetId", android.appwidget.AppWidgetManager.INVALID_APPWIDGET_ID)
        // The configure screen receives the id under the standard widget id key.
        intentRef.a = android.content.Intent(context, AppWidgetConfigureActivity::class.java)
        (intentRef.a as android.content.Intent).putExtra("appWidgetId", widgetIdRef.a)
        (intentRef.a as android.content.Intent).flags =
            android.content.Intent.FLAG_ACTIVITY_NEW_TASK
        // NEW_TASK is needed because this starts an activity from a non-activity context.
        context.startActivity(intentRef.a as android.content.Intent)
        AppHelpers.clickFeedback(context, false)
        WidgetUpdater.updateWidget(
            context,
            AppWidgetManager.getInstance(context),
            appWidgetRef.a as com.symelor.tasks.data.local.entity.AppWidget,
            title
        )
    }
}
