package app.tasks.callbacks

import com.symelor.tasks.ui.activities.EditTaskActivity
import common.AppHelpers
import helpers.AlarmHelper
import app.premium.GoogleSignInHelper

/**
 * The sign-in helper is initialized before the account is read, since the task is saved under that
 * account's id.
 */
suspend fun saveTaskAndFinish(activity: EditTaskActivity) {
    val entryViewModel = activity.viewModel
    GoogleSignInHelper.initialize(activity)
    val userId = GoogleSignInHelper.currentAccount().id
    entryViewModel.saveTask(userId, activity.task)

    // A zero time means no reminder, so any alarm already set for the task is cancelled.
    if (activity.task.timePickerMillis != 0L) AlarmHelper.scheduleAlarm(activity,
        activity.task, 0L) else AlarmHelper.cancelAlarm(activity, activity.task)

    // Finish Activity with shared element transition
    activity.finishAfterTransition()

    // Preferences are saved after the finish transition is started, so the activity may already be
    // closing when they are written.
    AppHelpers.savePreferences(
        activity,
        activity.viewModel.selectionRepo,
        activity.viewModel.purchaseRepo
    )
}
