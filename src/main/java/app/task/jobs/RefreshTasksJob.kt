/*
 * Syncs task lists and then tasks with the cloud, then clears the fragment's syncing flag.
 */
package app.task.jobs

import com.symelor.tasks.ui.fragments.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class RefreshTasksJob(
    private val fragment: MainFragment,
    private val listName: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The syncs run one after another; setSyncing(false) is reached only if both return without
     * throwing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        viewModel.syncTaskListsWithCloud(listName)
        fragment.viewModel.syncTasksWithCloud(listName)
        fragment.setSyncing(false)
    }
}
