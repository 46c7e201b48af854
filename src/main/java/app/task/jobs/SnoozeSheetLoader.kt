package app.task.jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * Loads the task of the snoozed notification (its id is the sheet's taskId) into the sheet.
 */
class SnoozeSheetLoader(
    private val fragment: SnoozeSheetFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // first() reads once; null when the task no longer exists, and the click job then only
        // dismisses.
        fragment.task = SnoozeSheetFragment.getViewModel(fragment).taskRepo.getTask(fragment.taskId).first()
    }
}
