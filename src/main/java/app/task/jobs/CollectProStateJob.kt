/*
 * Feeds every product-details update from the billing engine to the price-display handler.
 */
package app.task.jobs

import com.android.billingclient.api.ProductDetails
import com.symelor.tasks.ui.fragments.ProFragment
import kotlinx.coroutines.flow.collectLatest

class CollectProStateJob(
    private val fragment: ProFragment) {
    suspend fun execute() {
        val manager = fragment.billingEngine
        val collector = ProPricesCoroutine(fragment, null) as suspend (List<ProductDetails>) -> Unit
        // collectLatest cancels a handler still running when a newer product list arrives, so only
        // the newest list is fully handled.
        manager.productDetailsFlow.collectLatest(collector)
    }
}
