package app.task.jobs

import com.symelor.tasks.ui.fragments.ProFragment
import kotlinx.coroutines.flow.first

internal suspend fun loadFirstItem(fragment: ProFragment, holder: ReviewInfoHolder) {
    // Throws if the first emitted product list is empty; only index 0 is kept.
    holder.value = fragment.billingEngine.productDetailsFlow.first()[0]
}
