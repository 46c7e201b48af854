package app.task.jobs

import app.sync.tasks.SortMode
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows the tasks of the list [listId] in the current sort mode; a new sort mode replaces the
 * running query.
 */
internal suspend fun loadTaskList(fragment: TaskListFragment, listId: String) {
    val taskRepo = fragment.viewModel.taskRepo
    // A new sort mode cancels the inner collect, so only one query ever feeds the adapter.
    fragment.viewModel.sortModeState.collectLatest { sortMode ->
        val tasks = when (sortMode) {
            // Open tasks first, each part in its saved order.
            SortMode.Default -> taskRepo.getTasksByStatus(listId)
            SortMode.DueDate -> taskRepo.getTasksSortedByDate(listId)
            SortMode.Priority -> taskRepo.getStarredTasks(listId)
            SortMode.Alphabetically -> taskRepo.getTasksSortedByTitle(listId)
        }
        // Suspends until cancelled; each emission replaces the adapter's whole list.
        tasks.collect { fragment.adapter.submitList(it) }
    }
}
