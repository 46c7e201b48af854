package app.premium

import android.appwidget.AppWidgetManager
import android.content.Context
import app.sync.tasks.AppWidgetRepoImpl as AppWidgetDao
import app.sync.tasks.TaskListDaoImpl as TaskListDao
import app.widget.update.WidgetUpdater
import kotlinx.coroutines.flow.first

class AppWidgetUpdater(
    private val appWidgetDao: AppWidgetDao,
    private val appWidgetId: Int,
    private val repository: TaskListDao,
    private val context: Context,
    private val appWidgetManager: AppWidgetManager?
) {
    suspend fun updateWidget() {
        val widget = appWidgetDao.getAppWidget(appWidgetId).first()
        // A NullPointerException from a missing list, title or widget manager is swallowed, so the
        // update is skipped quietly.
        try {
            val listId = widget!!.listId
            val listTitle = repository.getTaskList(listId).first()!!.listTitle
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
