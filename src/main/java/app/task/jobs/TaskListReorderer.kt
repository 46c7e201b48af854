package app.task.jobs

import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.ui.fragments.ManageTaskListsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A declarative job to reorder task list.
 */
suspend fun ManageTaskListsFragment.reorderTaskLists() {
    // Each list's serial is rewritten to its place in the resulting order, so serials run 1, 2, 3
    // without gaps.
    viewModel.syncTaskLists(
        googleAuthenticator.getCurrentUser().id,
        adapter.currentList.mapIndexed { i, it -> (it as TaskList).copy(serial = i + 1L) })
}

/**
 * The reorder as a coroutine block, launched when a card's drag ends.
 */
class TaskListReorderer(
    private val fragment: ManageTaskListsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.reorderTaskLists()
}
