/*
 * Waits for the first product-details emission and stores its first element in the holder; an
 * empty list throws.
 */
package app.task.jobs

import com.symelor.tasks.ui.fragments.ProFragment
import kotlinx.coroutines.flow.first
import com.android.billingclient.api.ProductDetails
import kotlin.jvm.internal.Ref.ObjectRef as ReviewInfoHolder

internal suspend fun loadFirstItem(fragment: ProFragment, holder: ReviewInfoHolder<ProductDetails>) {
    holder.element = fragment.billingEngine.productDetailsFlow.first()[0]
}
