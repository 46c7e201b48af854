package app.task.jobs

import com.symelor.tasks.R
import com.symelor.tasks.ui.fragments.MainFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class ShowSelectionLabelJob(
    private val fragment: MainFragment) {
    suspend fun execute() {
        // Without an action mode the job ends early and the count is never queried.
        val actionMode = fragment.viewModel.actionMode
         ?: return
        val countFlow: Flow<Int> = fragment.viewModel.taskRepo.countSelectedTasks()
        val total = countFlow.first()
        // For three selected tasks the label is "3 " followed by the localized select string.
        val label = total.toString() +
                " " +
                fragment.context.getString(R.string.select)
        actionMode.title = label
    }
}
