package app.tasks.callbacks

import com.symelor.tasks.ui.activities.EditTaskActivity
import alarm.cancelAlarm
import alarm.setAlarm
import helpers.AppHelpers
import app.premium.GoogleSignInHelper

/**
 * The task is saved under the signed-in account's id ("" when signed out).
 */
suspend fun saveTaskAndFinish(activity: EditTaskActivity) {
    val entryViewModel = activity.viewModel
    // The task takes the screen's title, note, date and time before it is saved.
    activity.task = activity.task.copy(
        taskTitle = activity.binding.etTask.text.toString().trim { it <= ' ' },
        taskNote = activity.binding.etNote.text.toString().trim { it <= ' ' },
        datePickerMillis = activity.datePickerMillis,
        timePickerMillis = activity.timePickerMillis
    )
    val userId = GoogleSignInHelper.getCurrentUser().id
    entryViewModel.saveTask(userId, activity.task)

    // A zero time means no reminder, so any alarm already set for the task is cancelled.
    if (activity.task.timePickerMillis != 0L) setAlarm(activity,
        activity.task, 0L) else cancelAlarm(activity, activity.task)

    // Finish Activity with shared element transition
    activity.finishAfterTransition()

    // The widgets are redrawn after the finish transition is started, so the activity may already be
    // closing when they are.
    AppHelpers.updateWidgets(
        activity,
        activity.viewModel.taskListRepo,
        activity.viewModel.appWidgetRepo
    )
}
