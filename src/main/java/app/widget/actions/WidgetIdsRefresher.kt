/*
 * Deletes the stored widget entries for a batch of widget ids, each in its own Room write on the
 * widget DAO's database; an empty array does nothing.
 */
package app.widget.actions

import app.tasks.dao.AppWidgetDeleteByIdTask
import com.symelor.tasks.receivers.MainAppWidgetProvider
import androidx.room.CoroutinesRoom
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class WidgetIdsRefresher(
    private val ids: IntArray,
    private val provider: MainAppWidgetProvider,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Removes the stored entry of each widget id, one after another
        ids.forEach { widgetId ->
            val dao = provider.appWidgetRepo.dao
            // Passing true asks Room to run the task inside a transaction, and the call suspends
            // until it ends.
            CoroutinesRoom.execute(dao.database, true, AppWidgetDeleteByIdTask(dao, widgetId))
        }
    }
}
