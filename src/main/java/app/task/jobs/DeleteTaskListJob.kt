/*
 * Deletes a task list and all of its tasks for the signed-in user, but refuses when it is the only
 * list. Afterwards it refreshes tasks and moves any widget bound to the deleted list onto another
 * list. Steps run in a fixed order: delete the list, delete its tasks, notify, refresh, then
 * re-point and redraw the widget.
 */
package app.task.jobs

import com.symelor.tasks.R
import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.ui.fragments.ManageTaskListsFragment
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import helpers.AppHelpers.refreshTasks
import helpers.AppHelpers.updateWidgets

class DeleteTaskListJob(
    private val fragment: ManageTaskListsFragment,
    private val taskList: TaskList?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        var taskListsFlow = fragment.viewModel.observeTaskLists()
        val taskLists = taskListsFlow.first()

        // The size check comes before the non-null assertion below, so a null taskList passes
        // without error when only one list exists; otherwise it throws.
        if (taskLists.size == 1) {
            fragment.showSnackbar(fragment.getString(R.string.last_list_cannot_delete))
            return
        }
        // The list row is removed before its tasks; both calls use the same user id.
        fragment.viewModel.taskListRepo.deleteTaskList(
            fragment.googleAuthenticator.getCurrentUser().id, taskList!!
        )
        fragment.viewModel.taskRepo.deleteTasksInList(
            fragment.googleAuthenticator.getCurrentUser().id, taskList.listId
        )
        fragment.showSnackbar(
            "'${taskList.listTitle}' " +
                    fragment.getString(R.string.snackbar_list_deleted)
        )
        val context = fragment.context
        refreshTasks(context)
        val widgetListId = taskList.listId
        val appWidgetRepo = fragment.viewModel.appWidgetRepo
        val widgetByListFlow = appWidgetRepo.widgetByList(widgetListId)
        // Only the first value emitted for this list id is read; a null result means no widget
        // shows the list.
        val existingWidget = widgetByListFlow.first()

        if (existingWidget == null) return

        // A widget showing the deleted list is moved to another list
        val firstListIdFlow =
            fragment.viewModel.taskListRepo.observeListIds()
        // The first value from observeListIds becomes the widget's new listId.
        val firstListId = firstListIdFlow.first()
        val newDefaultListId = firstListId
        val updatedWidget = existingWidget.copy(listId = newDefaultListId)
        fragment.viewModel.appWidgetRepo.saveWidget(updatedWidget)
        // The widget is saved first, then after a one-second pause all widgets are redrawn from
        // the repositories.
        delay(1.seconds)
        val widgetContext = fragment.context
        val taskListRepo = fragment.viewModel.taskListRepo
        val widgetRepo = fragment.viewModel.appWidgetRepo
        updateWidgets(widgetContext, taskListRepo, widgetRepo)
    }
}
