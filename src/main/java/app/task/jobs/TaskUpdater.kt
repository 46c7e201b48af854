/*
 * Saves an edited task under the signed-in user's id through the fragment's view model, then
 * refreshes the app widgets from the task list and widget repositories.
 */
package app.task.jobs

import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.ui.fragments.MainFragment
import helpers.AppHelpers

/**
 * A declarative job to update an existing task.
 */
class TaskUpdater(private val fragment: MainFragment, private val task: Task) {
    suspend fun run() = with(fragment) {
        viewModel.saveTask(googleAuthenticator.getCurrentUser().id, task)
        AppHelpers.updateWidgets(requireContext(), viewModel.taskListRepo, viewModel.appWidgetRepo)
    }
}
