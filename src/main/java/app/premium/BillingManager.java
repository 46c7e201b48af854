/*
 * Connects to Play Billing, acknowledges newly bought purchases and publishes state through flows:
 * product details, subscription purchases, one-time purchases and the latest purchase event.
 * onCreate builds the client and starts a connection whose BillingSetupListener runs the queries.
 * onStart must have stored lifecycleScope before a subscription result arrives, since that result
 * is processed in it. refresh and queryActiveSubscriptions throw
 * UninitializedPropertyAccessException if called before onCreate.
 */
package app.premium;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Owns the billing client for a lifecycle: connects on create, takes the scope on start, and closes
 * the connection on destroy.
 */
public final class BillingManager implements DefaultLifecycleObserver, PurchasesUpdatedListener
{
    public final Context context;

    /**
     * Set in onStart and read by the subscription result handler to launch ProStatusUpdater, so it
     * is null until the owner has started.
     */
    public LifecycleCoroutineScope lifecycleScope;

    /**
     * Null before onCreate; the checks below turn that into UninitializedPropertyAccessException.
     */
    public BillingClient billingClient;

    /**
     * Written by onProductDetailsResponse and exposed read-only through productDetailsFlow.
     */
    public final MutableStateFlow<List<ProductDetails>> productDetails;
    public final StateFlow<List<ProductDetails>> productDetailsFlow;

    /**
     * proPurchases receives subscription purchases from ProStatusUpdater, and purchases receives
     * one-time purchases; both start as the empty list.
     */
    public final MutableStateFlow proPurchases;
    public final MutableStateFlow purchases;

    /**
     * PurchaseEventNone at rest, Dismissed after a cancel, PaymentFailed with the code after other
     * errors; the value stays until resetPurchaseState.
     */
    public final MutableStateFlow<ProState> purchaseEvents;
    public final StateFlow<ProState> purchaseEventsFlow;

    public BillingManager(Context context) {
        this.context = context;

        // initialize StateFlow instances
        final List emptyList = CollectionsKt.emptyList();

        productDetails = StateFlowKt.MutableStateFlow(emptyList);
        productDetailsFlow = FlowKt.asStateFlow(productDetails);

        purchases = StateFlowKt.MutableStateFlow(emptyList);
        proPurchases = StateFlowKt.MutableStateFlow(emptyList);

        purchaseEvents = StateFlowKt.MutableStateFlow(PurchaseEventNone.INSTANCE);
        purchaseEventsFlow = FlowKt.asStateFlow(this.purchaseEvents);
    }

    /**
     * An OK result does not touch purchaseEvents here; the outcome of each acknowledgement goes to
     * AcknowledgeListener.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, final List purchases)
    {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        final int responseCode = billingResult.getResponseCode();
        final String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "getDebugMessage(...)");

        // 0 is the library's OK code and 1 is USER_CANCELED; every other code is published as
        // PaymentFailed and logged.
        if (responseCode != 0) {
            if (responseCode != 1) {
                MutableStateFlow mutableStateFlow = this.purchaseEvents;
                PaymentFailed purchaseError = new PaymentFailed(responseCode);
                mutableStateFlow.setValue(purchaseError);
                Log.e("log", "Billing error with response code: " + responseCode + "\n and debug message = " + debugMessage);
                return;
            } else {
                Log.i("log", "onPurchasesUpdated: User canceled the purchase");
                MutableStateFlow mutableStateFlow = this.purchaseEvents;
                Dismissed purchaseEventCanceled = Dismissed.INSTANCE;
                mutableStateFlow.setValue(purchaseEventCanceled);
                return;
            }
        } else {
            // A null or empty list on OK is ignored. Pending purchases and ones already
            // acknowledged are skipped.
            if (purchases != null && !purchases.isEmpty()) {
                Iterator iterator = purchases.iterator();

                while (iterator.hasNext()) {
                    Purchase purchase = (Purchase) iterator.next();

                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                        String optString = purchase.getPurchaseToken();

                        // A PURCHASED entry without a token throws out of the callback, so later
                        // purchases in the list are not acknowledged.
                        if (optString == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        final AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(optString).build();

                        BillingClient billingClient = this.billingClient;

                        if (billingClient == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");

                        final AcknowledgeListener listener = new AcknowledgeListener(this);

                        billingClient.acknowledgePurchase(params, listener);
                    }
                }
            }
            return;
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner)
    {
        BillingClient client;

        final BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.setListener(this);
        // The library will not build a client without pending-purchase support. Pending one-time
        // purchases then arrive with a non-PURCHASED state and are skipped by onPurchasesUpdated.
        final PendingPurchasesParams.Builder flags = PendingPurchasesParams.newBuilder();
        flags.enableOneTimeProducts();

        builder.enablePendingPurchases(flags.build());

        client = builder.build();

        this.billingClient = client;

        if (!client.isReady()) {
            final BillingClient bc = this.billingClient;

            if (bc == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            }
            final BillingSetupListener listener = new BillingSetupListener(this);

            // With no Play Store the library answers the listener with an unavailable result.
            bc.startConnection(listener);
        }
    }

    /**
     * The result goes to kind 0 of BillingResponseListener, which launches ProStatusUpdater to
     * update proPurchases and the pro_user preference.
     */
    public final void queryActiveSubscriptions() {
        final QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType("subs").build();
        final BillingClient billingClient = this.billingClient;

        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        }

        final BillingResponseListener billingResponseListener = new BillingResponseListener(this, 0);

        billingClient.queryPurchasesAsync(queryPurchasesParams, billingResponseListener);
    }

    /**
     * A subscription result that arrives before the first onStart throws, because lifecycleScope
     * is still unset.
     */
    @Override
    public final void onStart(LifecycleOwner owner) {
        this.lifecycleScope = LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /**
     * Connects again if needed; the setup result queries product details and purchases anew.
     */
    public final void refresh() {
        final BillingClient billingClient = this.billingClient;
        if (billingClient == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        billingClient.startConnection(new BillingSetupListener(this));
    }

    /**
     * StateFlow drops values equal to the current one, so collectors see a change only if another
     * event was current.
     */
    public final void resetPurchaseState() {
        PurchaseEventNone none = PurchaseEventNone.INSTANCE;
        this.purchaseEvents.setValue(none);
    }

    /**
     * Ends a handled purchase result, so the next purchase starts from no event.
     */
    public final void finishPurchaseFlow() {
        resetPurchaseState();
    }

    /**
     * Ends the connection only when it is ready. Any exception, including the uninitialized
     * billingClient one when onCreate never ran, is swallowed.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        try {
            BillingClient billingClient = this.billingClient;
            if (billingClient == null) { Intrinsics.throwUninitializedPropertyAccessException("billingClient"); }
            if (billingClient.isReady()) {
                BillingClient billingClient2 = this.billingClient;
                if (billingClient2 == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                billingClient2.endConnection();
            }
        } catch (Exception e) {}
    }
}
