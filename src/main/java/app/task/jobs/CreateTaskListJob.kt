/*
 * Creates a new task list with the given title at the end of the ordering, saves it for the
 * signed-in user and reports success in a snackbar.
 */
package app.task.jobs

import com.symelor.tasks.R
import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.ui.fragments.ManageTaskListsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import helpers.AppHelpers.currentTimeMillis as currentTime
import helpers.AppHelpers.newId

class CreateTaskListJob(
    private val title: String,
    private val fragment: ManageTaskListsFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * This lets the job be passed wherever a suspend block taking a scope is expected; the scope
     * argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val generateId = newId()
        val timestamp = currentTime()
        // first() takes only the current maximum and stops collecting, so the job does not keep
        // observing; for example, a maximum of 4 gives the new list serial 5.
        val maxSerialFlow = fragment.viewModel.taskListRepo.maxSerial()
        // The new list is placed after the highest existing serial
        val nextSerial = maxSerialFlow.first() + 1L
        val newList = TaskList(
            listId = generateId,
            timestamp = timestamp,
            listTitle = title,
            serial = nextSerial
        )
        // The list is stored under the current user's id, so it lands in that user's data.
        fragment.viewModel.taskListRepo.insertTaskList(
            fragment.googleAuthenticator.getCurrentUser().id, newList
        )
        // The snackbar is shown only after the insert returns.
        fragment.showSnackbar(fragment.getString(R.string.snackbar_list_created))
    }
}
