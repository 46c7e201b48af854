package app.task.jobs

import com.symelor.tasks.ui.fragments.MainFragment

class RefreshTasksJob(
    private val fragment: MainFragment,
    private val listName: String?) {
    suspend fun execute() {
        val viewModel = fragment.viewModel
        viewModel.filterTasks(listName)
        fragment.viewModel.loadAllTasks(listName)
        // Syncing is cleared only after both filtering and loading have finished.
        fragment.setSyncing(false)
    }
}
