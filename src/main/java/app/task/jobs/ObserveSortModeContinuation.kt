/*
 * Collects sort-mode changes with collectLatest, so a newer mode cancels any unfinished header
 * update.
 */
package app.task.jobs

import app.sync.tasks.SortMode
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeSortMode(fragment: TaskListFragment) {
    fragment.viewModel.sortModeFlow.collectLatest(SortHeaderUpdater(fragment, null) as suspend (SortMode) -> Unit)
}
