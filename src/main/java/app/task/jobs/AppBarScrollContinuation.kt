package app.task.jobs

import com.symelor.tasks.ui.fragments.MainFragment
import kotlinx.coroutines.flow.first

/**
 * Sets the expanded state of the binding.appBarLayout based on the task count.
 */
class AppBarScrollContinuation(private val fragment: MainFragment) {

    suspend operator fun invoke() {
        // Reads only the first emitted count, not later updates.
        val taskCount = fragment.viewModel.observeTasksCount().first()
        // expand the binding.appBarLayout when there is exactly one task
        fragment.binding.appBarLayout.setExpanded(taskCount == 1, true)
    }
}
