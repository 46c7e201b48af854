package app.task.jobs

import com.symelor.tasks.ui.fragments.MainFragment
import kotlinx.coroutines.flow.first

/**
 * Stores the current count of selected tasks once, not an ongoing value.
 */
internal suspend fun loadSortIndex(fragment: MainFragment, holder: SortIndexHolder) {
    holder.value = fragment.viewModel.taskRepo.countSelectedTasks().first()
}
