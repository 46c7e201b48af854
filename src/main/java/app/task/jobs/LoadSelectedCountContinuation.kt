/*
 * Stores the first emitted count of selected tasks from the repository in the int holder.
 */
package app.task.jobs

import com.symelor.tasks.ui.fragments.MainFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

internal suspend fun loadSelectedCount(fragment: MainFragment, holder: Ref.IntRef) {
    holder.element = fragment.viewModel.taskRepo.countSelectedTasks().first()
}
