package app.widget2

import app.sync.tasks.AppWidgetRepoImpl as AppWidgetDao
import app.sync.tasks.TaskDaoImpl
import app.sync.tasks.TaskListDaoImpl
import com.symelor.tasks.data.local.entity.AppWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

suspend fun loadAppWidgetList(owner: TaskRemoteViewsFactory) {
        val dao = owner.appWidgetRepo
        // first() takes one snapshot of the widget row and stops collecting, so later changes to
        // the row never reach this load.
        val widget: AppWidget = (dao as AppWidgetDao).observeWidget(owner.appWidgetId).first()
        // An appWidgetId of zero or below counts as no stored widget row, and the fallback path
        // below is used.
        if (widget.appWidgetId > 0) {
            val listId = widget.listId
            val taskDao = owner.taskRepo
            val taskFlow = (taskDao as TaskDaoImpl).getPendingTasks(listId)
            val result = taskFlow.first()
            val sorted = result
            owner.tasks = sorted
            return
        }
        // Widget has no valid id: take the list id from the list store instead
        val listDao = owner.taskListRepo
        // The value of this first emission is used directly as the list id for the pending-task
        // query.
        val firstId = (listDao as TaskListDaoImpl).observeListIds().first()
        val taskDao = owner.taskRepo
        val taskFlow = (taskDao as TaskDaoImpl).getPendingTasks(firstId)
        val result2 = taskFlow.first()
        owner.tasks = result2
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
