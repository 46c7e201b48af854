/*
 * Deletes every selected task for the signed-in user and cancels each task's notification. It then
 * ends action mode and refreshes widgets and tasks. The selection is read once with first(), so
 * later selections are not included.
 */
package app.task.jobs

import android.app.NotificationManager
import com.symelor.tasks.ui.fragments.MainFragment
import helpers.AppHelpers
import kotlinx.coroutines.flow.first

internal suspend fun deleteTasks(fragment: MainFragment) {
    fragment.viewModel.getSelectedTasks().first().forEach {
        fragment.viewModel.taskRepo.deleteTask(
            fragment.googleAuthenticator.getCurrentUser().id,
            it
        )
        // Each notification is cancelled by the task id as tag with the fixed id 1000.
        fragment
            .requireContext()
            .getSystemService(
                NotificationManager::class.java
            )
            .let { manager ->
                manager.cancel(it.taskId, 1000)
            }
    }

    fragment.viewModel.actionMode?.finish()
    fragment.viewModel.actionMode = null
    AppHelpers.updateWidgets(
        fragment.context,
        fragment.viewModel.taskListRepo, fragment.viewModel.appWidgetRepo
    )
    AppHelpers.refreshTasks(fragment.requireContext())
}
