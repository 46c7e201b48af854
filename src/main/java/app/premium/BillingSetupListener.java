/*
 * Reacts to a finished billing connection. On any result other than OK it does nothing. On OK it
 * starts three async queries on the owner's client, each answered by a BillingResponseListener:
 * details of the pro subscription product, owned subscriptions, and owned one-time purchases. The
 * disconnect callback is empty, so this listener never reconnects; BillingManager.refresh starts a
 * new connection.
 */
package app.premium;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements BillingClientStateListener
{
    public final BillingManager owner;

    public BillingSetupListener(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        if (billingResult.getResponseCode() != 0)
            return;

        final BillingManager billingManager = this.owner;
        // Throws NullPointerException at once if owner is null.
        billingManager.getClass();

        // Exactly one product is requested, so the empty-list check below does not throw here.
        final QueryProductDetailsParams.Product[] productArray = new QueryProductDetailsParams.Product[1];
        final QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
        productBuilder.setProductId("pro");
        productBuilder.setProductType("subs");
        productArray[0] = productBuilder.build();
        final ArrayList products = CollectionsKt.arrayListOf(productArray);

        final QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
        final List<QueryProductDetailsParams.Product> productList = CollectionsKt.toList(products);

        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        } else {
            paramsBuilder.setProductList(productList);

            final QueryProductDetailsParams params = paramsBuilder.build();
            final BillingClient billingClient = billingManager.billingClient;
            if (billingClient == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");


            // The details answer arrives in onProductDetailsResponse, which ignores the kind.
            final BillingResponseListener listener = new BillingResponseListener(billingManager, 1);
            billingClient.queryProductDetailsAsync(params, listener);

            billingManager.queryActiveSubscriptions();

            final QueryPurchasesParams purchasesParams = QueryPurchasesParams.newBuilder().setProductType("inapp").build();

            final BillingClient billingClient2 = billingManager.billingClient;

            if (billingClient2 == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");

            // Kind 2 selects the one-time branch, which fills purchases and the semipro
            // preferences.
            final BillingResponseListener billingResponseListener = new BillingResponseListener(billingManager, 2);

            billingClient2.queryPurchasesAsync(purchasesParams, billingResponseListener);
            return;
        }
    }
}
