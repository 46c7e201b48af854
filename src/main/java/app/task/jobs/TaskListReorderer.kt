package app.task.jobs

import com.symelor.tasks.ui.fragments.ManageTaskListsFragment

/**
 * A declarative job to reorder task list.
 */
suspend fun ManageTaskListsFragment.reorderTaskLists() {
    // Each list's serial is rewritten to its index in the resulting order, so serials run 0, 1, 2
    // without gaps.
    viewModel.syncTaskLists(
        googleAuthenticator.getCurrentUser().id,
        qf.q_2.w1(adapter.getCurrentList()).mapIndexed { i, it -> it.copy(serial = i) })
}
