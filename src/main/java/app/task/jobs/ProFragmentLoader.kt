package app.task.jobs

import com.symelor.tasks.ui.fragments.ProFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the purchase events of the billing engine and handles the latest one.
 */
suspend fun ProFragment.loadProFragment() {
    // collectLatest cancels the handler still running for an older purchase event when a newer one
    // arrives, so only the newest event finishes.
    billingEngine.purchaseEventsFlow.collectLatest { HandleProStateJob(this).execute(it) }
}
