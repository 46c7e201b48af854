package app.task.jobs

import com.google.firebase.firestore.QuerySnapshot
import com.symelor.tasks.ui.fragments.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The store's task lists changed: the changes are imported (EventSink kind 0).
 */
class SnapshotJob(
    private val snapshot: QuerySnapshot,
    private val fragment: MainFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs in the caller's coroutine; cancelling that coroutine stops the import.
     */
    override suspend fun invoke(scope: CoroutineScope) = taskListImportCoroutine(snapshot, fragment)
}

/**
 * The store's tasks changed: the changes are imported, which ends the syncing shown (EventSink's
 * other kind).
 */
class SyncingSnapshotJob(
    private val snapshot: QuerySnapshot,
    private val fragment: MainFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The import reads only this snapshot; each snapshot gets a job of its own.
     */
    override suspend fun invoke(scope: CoroutineScope) = taskImportCoroutine(snapshot, fragment)
}
