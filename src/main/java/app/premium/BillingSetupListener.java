package app.premium;

import androidx.lifecycle.u0_2;

import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import seed.BuilderSeed;

import query.QueryProductDetailsParamsBuilder;

import params.RequestParams;

import utils.MathUtils;

import tasks.StatementPair;
import tasks.TimeoutRunnable;

import collections.CollectionUtils;

import billing.BillingClient;
import billing.BillingResponses;
import billing.BillingResult;
import billing.BillingTask;
import billing.ProductParams;
import billing.ProductParamsBuilder;
import billing.QueryProductDetailsParams;

import jvm.Intrinsics;

/**
 * Once billing connects, queries product details for the pro subscription, then subscriptions and
 * one-time purchases.
 */
public final class BillingSetupListener
{
    public final BillingManager owner;

    public BillingSetupListener(BillingManager owner) {
        this.owner = owner;
    }

    public final void onSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        // Nothing is queried unless setup succeeded.
        if (billingResult.responseCode != 0)
            return;

        final BillingManager billingManager = this.owner;
        billingManager.getClass();

        final ProductParams[] productArray = new ProductParams[1];
        final ProductParamsBuilder productBuilder = new ProductParamsBuilder();
        productBuilder.productId = "pro";
        productBuilder.productType = "subs";
        productArray[0] = new ProductParams(productBuilder);
        final ArrayList products = MathUtils.listOf(productArray);

        final QueryProductDetailsParamsBuilder paramsBuilder = new QueryProductDetailsParamsBuilder((BuilderSeed) null);
        final List<ProductParams> productList = CollectionUtils.toList(products);

        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        } else {
            final HashSet productTypes = new HashSet();
            for (final ProductParams params : productList) {
                // play_pass_subs is excluded from the single-type check, so it may be mixed with
                // another type.
                if (!"play_pass_subs".equals(params.productType))
                    productTypes.add(params.productType);
            }

            if (productTypes.size() > 1)
                throw new IllegalArgumentException("All products should be of the same product type.");

            paramsBuilder.productList = zzaf.zzj(productList);

            final QueryProductDetailsParams params = new QueryProductDetailsParams(paramsBuilder);
            final BillingClient billingClient = billingManager.billingClient;
            if (billingClient == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");


            final BillingResponseListener listener = new BillingResponseListener(billingManager, 1);
            // Each failure path still calls the listener, with an empty list, so the caller always
            // gets a response.
            if (!billingClient.isReady()) {
                final StatementPair eventLogger = billingClient.eventLogger;
                final BillingResult billingResult2 = BillingResponses.SERVICE_DISCONNECTED;
                eventLogger.logEvent(u0_2.p(2, 7, billingResult2));
                listener.onProductDetailsResponse(billingResult2, new ArrayList());
            } else if (!billingClient.productDetailsSupported) {
                zzb.zzk("BillingClient", "Querying product details is not supported.");
                final StatementPair eventLogger = billingClient.eventLogger;
                final BillingResult billingResult2 = BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED;
                eventLogger.logEvent(u0_2.p(20, 7, billingResult2));
                listener.onProductDetailsResponse(billingResult2, new ArrayList());
            } else if (billingClient.submitTask(

                    new BillingTask(billingClient, params, listener, 3),
                    30000L,
                    new TimeoutRunnable(billingClient, listener, 15), billingClient.getHandler()) == null) {
                final BillingResult connectionError = billingClient.getConnectionError();
                billingClient.eventLogger.logEvent(u0_2.p(25, 7, connectionError));
                listener.onProductDetailsResponse(connectionError, new ArrayList());
            }

            // Purchase queries run even when the product-detail query failed, since they do not
            // depend on it.
            billingManager.queryActiveSubscriptions();

            new RequestParams().value = "inapp";
            final RequestParams purchasesParams = new RequestParams();
            purchasesParams.value = "inapp";

            final BillingClient billingClient2 = billingManager.billingClient;

            if (billingClient2 == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");

            final BillingResponseListener billingResponseListener = new BillingResponseListener(billingManager, 2);

            billingClient2.queryPurchasesAsync(purchasesParams, billingResponseListener);
            return;
        }
    }
}
