package app.task.jobs

import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.ui.fragments.ManageTaskListsFragment
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * A declarative job to save a task list.
 */
suspend fun ManageTaskListsFragment.saveTaskList(taskList: TaskList?, dialogBinding: TextDialogBinding) {
    // A null taskList saves a default TaskList; otherwise the id and serial are kept and only the
    // name comes from the dialog text.
    val currentTaskList = taskList?.let { TaskList(listId = it.listId, name = dialogBinding.userDeleteAccDia2.text.toString(), serial = it.serial) } ?: TaskList()
    viewModel.updateTaskList(googleAuthenticator.getCurrentUser().id, currentTaskList)
    // Waits one second after the update before sending the change notification.
    delay(1.seconds)
    AppHelpers.notifyTasksChanged(context, viewModel.selectionRepo, viewModel.purchaseRepo)
}
