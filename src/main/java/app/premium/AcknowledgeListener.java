package app.premium;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Takes the result of acknowledging a new purchase: on success the purchases are queried again, so
 * the stored flags follow them, and the Pro screen hears of the payment; any other result is a
 * failed payment.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener
{
    public final BillingManager owner;

    public AcknowledgeListener(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        final int responseCode = billingResult.getResponseCode();
        // 0 is BillingResponseCode.OK; any other code is posted as a failed payment with that
        // code.
        if (responseCode != 0) {
            Log.e("log", "Acknowledge error with response code: " + responseCode + "\n and debug message = " + billingResult.getDebugMessage());
            this.owner.purchaseEvents.setValue(new PaymentFailed(responseCode));
            return;
        }
        // The refresh is started before success is posted to the Pro screen.
        this.owner.refresh();
        this.owner.purchaseEvents.setValue(PaymentSuccess.INSTANCE);
    }
}
