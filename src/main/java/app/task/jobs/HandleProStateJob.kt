/*
 * Routes a purchase state to its screen action. Dismissed, payment-failed and payment-success
 * states each run their handler on the main dispatcher. Any other state only resets the billing
 * engine's purchase state.
 */
package app.task.jobs

import app.premium.Dismissed
import app.premium.PaymentFailed
import app.premium.PaymentSuccess
import app.premium.ProState
import com.symelor.tasks.ui.fragments.ProFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HandleProStateJob(
    private val fragment: ProFragment) {
    suspend fun execute(state: ProState) {
        // Dismissed and PaymentSuccess are matched by equality, while PaymentFailed is matched by
        // type, so any PaymentFailed instance takes that branch.
        when (state) {
            Dismissed -> {
                val coroutine = ProDismissCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit
                // withContext suspends execute until the handler finishes, so the UI work
                // completes before this call returns.
                withContext(Dispatchers.Main, coroutine)
            }
            is PaymentFailed -> {
                val coroutine = ProPaymentFailedAction(fragment, null) as suspend CoroutineScope.() -> Unit
                withContext(Dispatchers.Main, coroutine)
            }
            PaymentSuccess -> {
                val coroutine = ProPaymentSuccessAction(fragment, null) as suspend CoroutineScope.() -> Unit
                withContext(Dispatchers.Main, coroutine)
            }
            else -> {
                fragment.billingEngine.resetPurchaseState()
            }
        }
    }
}
