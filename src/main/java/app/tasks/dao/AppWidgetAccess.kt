package app.tasks.dao

import com.symelor.tasks.data.local.entity.AppWidget
import kotlinx.coroutines.flow.Flow

/**
 * Room access to Table_AppWidget; [AppWidgetDao] is its generated implementation.
 */
interface AppWidgetAccess {
    suspend fun insertAppWidget(appWidget: AppWidget)

    /**
     * Null while this widget id has no row.
     */
    fun getAppWidget(appWidgetId: Int): Flow<AppWidget?>

    /**
     * Null when no widget shows that list.
     */
    fun getAppWidgetByList(listId: String): Flow<AppWidget?>
}
