package app.task.jobs

import com.symelor.tasks.ui.fragments.ManageTaskListsFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the task lists and handles the latest one.
 */
suspend fun ManageTaskListsFragment.loadManageLists() {
    // A new emission of the lists cancels the unfinished update for the previous one.
    viewModel.observeTasks().collectLatest(ManageListsUpdateAction(this, null))
}
