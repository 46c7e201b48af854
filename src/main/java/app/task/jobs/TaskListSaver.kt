/*
 * Saves the task list edited in a dialog, then refreshes the app widgets. TaskListSaver wraps that
 * save as a suspend block taking a CoroutineScope, holding the list, fragment and dialog binding
 * until it runs.
 */
package app.task.jobs

import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.ui.fragments.ManageTaskListsFragment
import dialogbinding.TaskListDialogBinding
import helpers.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.time.Duration.Companion.seconds

/**
 * A declarative job to save a task list.
 */
suspend fun ManageTaskListsFragment.saveTaskList(taskList: TaskList?, dialogBinding: TaskListDialogBinding) {
    // Only the title comes from the dialog's text field, while the passed list's id and serial are
    // kept; with a null list a default TaskList() is sent and the typed title is not read.
    val currentTaskList = taskList?.let { TaskList(listId = it.listId, listTitle = dialogBinding.etTitle.text.toString(), serial = it.serial) } ?: TaskList()
    viewModel.updateTaskList(googleAuthenticator.getCurrentUser().id, currentTaskList)
    // The widget refresh starts one second after the update call returns.
    delay(1.seconds)
    AppHelpers.updateWidgets(context, viewModel.taskListRepo, viewModel.appWidgetRepo)
}

/**
 * The rename sheet's save, as a coroutine block the sheet's click listener launches.
 */
class TaskListSaver(
    private val taskList: TaskList?,
    private val fragment: ManageTaskListsFragment,
    private val dialogBinding: TaskListDialogBinding,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.saveTaskList(taskList, dialogBinding)
}
