package app.premium

/**
 * The billing flow's purchase events, as the Pro screen handles them.
 */
sealed class ProState

/** No purchase event yet, or the last one was handled. */
object PurchaseEventNone : ProState()

/** The user canceled the purchase. */
object Dismissed : ProState()

/** The purchase failed with this billing response code. */
class PaymentFailed(val responseCode: Int) : ProState()

/** The purchase went through and was acknowledged. */
object PaymentSuccess : ProState()
