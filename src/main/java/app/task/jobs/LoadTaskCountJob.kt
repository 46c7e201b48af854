/*
 * Stores the current number of selected tasks in a shared Int holder.
 */
package app.task.jobs

import com.symelor.tasks.ui.fragments.MainFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class LoadTaskCountJob(
    private val target: Ref.IntRef,
    private val fragment: MainFragment) {
    suspend fun execute() {
        val countFlow: Flow<Int> = fragment.viewModel.taskRepo.countSelectedTasks()
        // Only the first emitted count is written, so the caller can read target.element once
        // execute returns.
        target.element = countFlow.first()
    }
}
