package app.task.jobs

import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.ui.fragments.MainFragment
import alarm.cancelAlarm
import alarm.setAlarm
import helpers.AppHelpers
import kotlinx.coroutines.delay

/**
 * A declarative job to toggle the status of a task.
 */
class TaskStatusToggler(private val fragment: MainFragment, private val task: Task) {
    suspend fun run() = with(fragment) {
        delay(200L)
        // The copy flips status between 0 and 1; reopening a done task (status 1) also resets starred
        // and snoozed to 0.
        viewModel.saveTask(googleAuthenticator.getCurrentUser().id, task.copy(
            status = if (task.status == 0) 1 else 0,
            starred = if (task.status == 1) 0 else task.starred,
            snoozed = if (task.status == 1) 0 else task.snoozed))
        // Branches test the old status: a task being completed loses its alarm, a task being reopened
        // with a set time gets one scheduled.
        if (task.status == 0)
            cancelAlarm(requireContext(), task)
        else if (task.timePickerMillis != 0L)
            setAlarm(requireContext(), task, 0)
        AppHelpers.updateWidgets(requireContext(), viewModel.taskListRepo, viewModel.appWidgetRepo)
    }
}
