/*
 * Redraws one home-screen widget with the title of the task list it shows. It reads the widget
 * record, then that list, and hands both to WidgetUpdater.
 */
package app.premium

import android.appwidget.AppWidgetManager
import android.content.Context
import app.sync.tasks.AppWidgetRepoImpl
import app.sync.tasks.TaskListDaoImpl
import app.widget.update.WidgetUpdater
import kotlinx.coroutines.flow.first

class AppWidgetUpdater(
    private val appWidgetRepo: AppWidgetRepoImpl,
    private val appWidgetId: Int,
    private val taskListRepo: TaskListDaoImpl,
    private val context: Context,
    private val appWidgetManager: AppWidgetManager?
) {
    suspend fun updateWidget() {
        val widget = appWidgetRepo.getAppWidget(appWidgetId).first()
        // Each !! below turns a missing widget, a missing list or an absent manager into a
        // NullPointerException. The catch swallows it, so updateWidget returns without drawing.
        try {
            val listId = widget!!.listId
            val listTitle = taskListRepo.getTaskList(listId).first()!!.listTitle
            WidgetUpdater.updateWidget(
                context,
                appWidgetManager!!,
                widget,
                listTitle
            )
        } catch (e: NullPointerException) {
            // nothing to update when the widget or its list is missing
        }
    }
}
