/*
 * Handles a widget tap that opens the widget's settings screen. It loads the stored widget for the
 * id in widgetIdRef and that widget's list title. It then replaces the id with the one carried by
 * the intent and starts the configure activity with it. After the tap feedback, it redraws the
 * widget from the stored entry. The Ref holders are shared with the caller, so their new values
 * stay visible there.
 */
package app.widget.actions

import android.appwidget.AppWidgetManager
import android.content.Context
import helpers.AppHelpers
import app.widget.update.WidgetUpdater
import com.symelor.tasks.receivers.MainAppWidgetProvider
import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class WidgetConfigLauncher(
    private val appWidgetRef: Ref.ObjectRef<Any?>,
    private val provider: MainAppWidgetProvider,
    private val widgetIdRef: Ref.IntRef,
    private val intent: android.content.Intent,
    private val intentRef: Ref.ObjectRef<Any?>,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        appWidgetRef.element = provider.appWidgetRepo.getAppWidget(widgetIdRef.element).first()
        val appWidget = appWidgetRef.element as com.symelor.tasks.data.local.entity.AppWidget
        val title = (provider.taskListRepo.getTaskList(appWidget.listId).first()
                as com.symelor.tasks.data.local.entity.TaskList).listTitle
        // This runs after the lookup, so the repository query used the old id; a missing extra
        // gives INVALID_APPWIDGET_ID.
        widgetIdRef.element = intent.getIntExtra("appWidgetId", android.appwidget.AppWidgetManager.INVALID_APPWIDGET_ID)
        // NEW_TASK lets the activity start from a context that is not an Activity.
        intentRef.element = android.content.Intent(context, AppWidgetConfigureActivity::class.java)
        (intentRef.element as android.content.Intent).putExtra("appWidgetId", widgetIdRef.element)
        (intentRef.element as android.content.Intent).flags =
            android.content.Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intentRef.element as android.content.Intent)
        AppHelpers.clickFeedback(context, false)
        WidgetUpdater.updateWidget(
            context,
            AppWidgetManager.getInstance(context),
            appWidgetRef.element as com.symelor.tasks.data.local.entity.AppWidget,
            title
        )
    }
}
