package app.widget

import com.symelor.tasks.data.local.entity.AppWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

suspend fun loadAppWidgetList(owner: TaskRemoteViewsFactory) {
        // first() takes one snapshot of the widget row and stops collecting, so later changes to
        // the row never reach this load.
        val widget: AppWidget = owner.appWidgetRepo.observeWidget(owner.appWidgetId).first()
        // An appWidgetId of zero or below counts as no stored widget row, and the fallback path
        // below is used.
        if (widget.appWidgetId > 0) {
            val listId = widget.listId
            val taskFlow = owner.taskRepo.getPendingTasks(listId)
            owner.tasks = taskFlow.first()
            return
        }
        // Widget has no valid id: take the list id from the list store instead
        // The value of this first emission is used directly as the list id for the pending-task
        // query.
        val firstId = owner.taskListRepo.observeListIds().first()
        val taskFlow = owner.taskRepo.getPendingTasks(firstId)
        owner.tasks = taskFlow.first()
}

/**
 * The factory's load as a coroutine block, which the factory runs blocking on each data change.
 */
class AppWidgetListLoader(
    private val owner: TaskRemoteViewsFactory,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadAppWidgetList(owner)
}
