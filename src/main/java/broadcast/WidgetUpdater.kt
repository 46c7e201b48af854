package broadcast

import android.appwidget.AppWidgetManager
import android.content.Context
import app.premium.AppWidgetUpdater
import com.symelor.tasks.receivers.MainAppWidgetProvider
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The provider's update, as a coroutine block: each widget is drawn from its stored row and its
 * list's title.
 */
class WidgetUpdater(
    private val appWidgetIds: IntArray,
    private val provider: MainAppWidgetProvider,
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Widgets are drawn one at a time in the given order, and an empty array draws nothing.
        for (appWidgetId in appWidgetIds) {
            // A new updater per widget, each working from that widget's own id.
            AppWidgetUpdater(provider.appWidgetRepo, appWidgetId, provider.taskListRepo, context, appWidgetManager).updateWidget()
        }
    }
}
