package app.task.jobs

import alarm.setAlarm
import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.premium.GoogleSignInHelper
import com.symelor.tasks.R
import helpers.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A snooze choice of the sheet: the task's alarm is set again that far from now, the task is
 * saved as snoozed, its reminder notification is removed and the sheet closes.
 */
class SnoozeClickJob(
    private val view: View,
    private val fragment: SnoozeSheetFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any view other than the five listed snoozes for a day, 1440 minutes.
        val minutes = when (view.id) {
            R.id.tv_15 -> 15L
            R.id.tv_30 -> 30L
            R.id.tv_1h -> 60L
            R.id.tv_3h -> 180L
            R.id.tv_5h -> 300L
            else -> 24 * 60L
        }
        // A task deleted since its reminder has nothing left to snooze.
        val task = (fragment.task ?: return fragment.dismiss()).copy(snoozed = 1)
        // The alarm helper sets the alarm at the task's time plus the snooze
        val snoozeMillis = AppHelpers.currentTimeMillis() + minutes * 60_000L - task.timePickerMillis
        // E.g. a task set at 9:00, snoozed 30 minutes at 10:00: snoozeMillis is 90 minutes, so the
        // alarm rings at 10:30.
        setAlarm(fragment.context, task, snoozeMillis)
        // Saved with snoozed = 1, the same copy the alarm was set from.
        SnoozeSheetFragment.getViewModel(fragment).saveTask(GoogleSignInHelper.getCurrentUser().id, task)
        // Cancelling needs the same tag and id that the notification was posted with.
        NotificationManagerCompat.from(fragment.context).cancel(task.taskId, 1000)
        fragment.dismiss()
    }
}
