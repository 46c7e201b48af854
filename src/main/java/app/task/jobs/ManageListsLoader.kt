package app.task.jobs

import com.symelor.tasks.ui.fragments.ManageTaskListsFragment
import com.symelor.tasks.data.local.entity.TaskList
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the task lists and handles the latest one.
 */
suspend fun ManageTaskListsFragment.loadManageLists() {
    // A new emission of the lists cancels the unfinished update for the previous one.
    @Suppress("UNCHECKED_CAST")
    viewModel.observeTaskLists().collectLatest(ManageListsUpdateAction(this, null) as suspend (List<TaskList>) -> Unit)
}
