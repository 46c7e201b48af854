package app.task.jobs

import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.ui.fragments.MainFragment

/**
 * A declarative job to update an existing task.
 */
suspend fun MainFragment.updateTask(task: Task) {
    // Saves the task as given, with no change to its alarm.
    viewModel.saveTask(googleAuthenticator.getCurrentUser().id, task)
    AppHelpers.notifyTasksChanged(context, viewModel.selectionRepo, viewModel.purchaseRepo)
}
