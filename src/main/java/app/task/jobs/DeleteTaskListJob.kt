package app.task.jobs

import com.symelor.tasks.R
import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.ui.fragments.ManageTaskListsFragment
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import helpers.AppHelpers.refreshTasks as notifyListsChanged
import helpers.AppHelpers.updateWidgets as refreshWidgets

class DeleteTaskListJob(
    private val fragment: ManageTaskListsFragment,
    private val taskList: TaskList?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        var tasksFlow = fragment.viewModel.observeTaskLists()
        val tasks = tasksFlow.first()

        // A single entry means this is the last list; it is kept, and the check runs before
        // anything is deleted.
        if (tasks.size == 1) {
            fragment.showSnackbar(fragment.getString(R.string.last_list_cannot_delete))
            return
        }
        // taskList must be non-null from here on, or the !! throws.
        fragment.viewModel.taskListRepo.deleteTaskList(
            fragment.googleAuthenticator.getCurrentUser().id, taskList!!
        )
        // The list row is removed first, then every task carrying its id.
        fragment.viewModel.taskRepo.deleteTasksInList(
            fragment.googleAuthenticator.getCurrentUser().id, taskList.listId
        )
        fragment.showSnackbar(
            "'${taskList.listTitle}' " +
                    fragment.getString(R.string.snackbar_list_deleted)
        )
        val context = fragment.context
        notifyListsChanged(context)
        val widgetListId = taskList.listId
        val purchaseRepo = fragment.viewModel.appWidgetRepo
        val widgetByListFlow = purchaseRepo.widgetByList(widgetListId)
        val existingWidget = widgetByListFlow.first()

        // If no widget shows this list, the job ends after lists have been marked changed.
        if (existingWidget == null) return

        // A widget showing the deleted list is moved to another list
        val remainingListsFlow =
            fragment.viewModel.taskListRepo.observeListIds()
        val remainingLists = remainingListsFlow.first()
        val newDefaultListId = remainingLists
        val updatedWidget = existingWidget.copy(listId = newDefaultListId)
        fragment.viewModel.appWidgetRepo.saveWidget(updatedWidget)
        // Waits one second after saving the widget before the widgets are redrawn.
        delay(1.seconds)
        // Context and repositories are read again after the delay instead of reusing the earlier
        // references.
        val context2 = fragment.context
        val selectionRepo = fragment.viewModel.taskListRepo
        val purchaseRepo2 = fragment.viewModel.appWidgetRepo
        refreshWidgets(context2, selectionRepo, purchaseRepo2)
    }
}
