/*
 * Checks once that the fragment has an activity, then collects selection-mode changes with
 * collectLatest.
 */
package app.task.jobs

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectFlags(fragment: TaskListFragment) {
    fragment.activity?.let {
        fragment.viewModel.selectionModeFlow.collectLatest(AdapterRefreshCoroutine(fragment, null) as suspend (Boolean) -> Unit)
    }
}
