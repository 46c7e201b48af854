package app.sync.tasks

import app.tasks.dao.AppWidgetDao
import com.symelor.tasks.data.local.entity.AppWidget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The home-screen widgets' settings: which list each widget shows, its theme and opacity.
 */
class AppWidgetRepoImpl(val dao: AppWidgetDao) {

    /**
     * Null while no row exists for this widget id.
     */
    fun getAppWidget(appWidgetId: Int): Flow<AppWidget?> {
        return dao.getAppWidget(appWidgetId)
    }

    /** The widget's row; a widget with no row yet reads as a default one, whose id is 0. */
    fun observeWidget(appWidgetId: Int): Flow<AppWidget> {
        return dao.getAppWidget(appWidgetId).map { it ?: AppWidget() }
    }

    /**
     * The widget showing listId, or null if none does.
     */
    fun widgetByList(listId: String): Flow<AppWidget?> {
        return dao.getAppWidgetByList(listId)
    }

    suspend fun saveWidget(appWidget: AppWidget) {
        dao.insertAppWidget(appWidget)
    }
}
