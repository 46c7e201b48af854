/*
 * Runs a reminder's Complete action as a coroutine block, using the repositories and notification
 * manager already injected into the receiver. It reads the task once, writes it back with status 1
 * under the signed-in user's id, cancels its notification and redraws the widgets.
 */
package broadcast

import android.content.Context
import app.premium.GoogleSignInHelper
import com.symelor.tasks.receivers.NotificationReceiver
import helpers.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * The Complete action of a reminder: the task is marked done, its notification removed and the
 * widgets redrawn.
 */
class TaskUpdateContinuation(
    private val receiver: NotificationReceiver,
    private val taskId: String,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // first() takes the flow's current value and stops collecting; a missing task ends the
        // block with nothing changed.
        val task = receiver.taskRepo.getTask(taskId).first() ?: return
        receiver.taskRepo.updateTask(GoogleSignInHelper.getCurrentUser().id, task.copy(status = 1))
        // A notification is cancelled only if it was posted under this same tag and id, so it
        // needs the task id as its tag and 1000 as its id.
        receiver.notificationHelper.cancel(taskId, 1000)
        AppHelpers.updateWidgets(context, receiver.taskListRepo, receiver.appWidgetRepo)
    }
}
