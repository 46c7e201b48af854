package app.task.jobs

import androidx.navigation.fragment.findNavController
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.ui.fragments.MainFragment

/**
 * Saves a task handed over through the saved state of the current back stack entry.
 */
suspend fun MainFragment.loadTaskArgument() = try {
    // A missing back stack entry throws NullPointerException, which the catch turns into doing
    // nothing; an absent task is skipped by the let below.
    val task = findNavController().currentBackStackEntry!!.savedStateHandle.get<Task>("extra_task_key")
    task?.let {
        viewModel.insertTask(googleAuthenticator.getCurrentUser().id, it)
        // A zero timePickerMillis means no reminder time was picked, so no alarm is scheduled.
        if (it.timePickerMillis != 0L) AlarmHelper.scheduleAlarm(requireContext(), it, 0)
        AppHelpers.notifyTasksChanged(context, viewModel.taskListRepo, viewModel.appWidgetRepo)
    }
} catch (e: NullPointerException) {
}
