/*
 * Clears stored widget entries by running AppWidgetDeleteAllTask in a Room transaction on the
 * widget DAO's database, suspending until it finishes.
 */
package app.widget.actions

import app.tasks.callables.AppWidgetDeleteAllTask
import com.symelor.tasks.receivers.MainAppWidgetProvider
import androidx.room.CoroutinesRoom
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class WidgetProviderRefresher(
    private val provider: MainAppWidgetProvider,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The DAO supplies both the database for the transaction and the target of the task.
        val dao = provider.appWidgetRepo.dao
        CoroutinesRoom.execute(dao.database, true, AppWidgetDeleteAllTask(dao, 4))
    }
}
