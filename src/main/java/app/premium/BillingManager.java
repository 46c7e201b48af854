package app.premium;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.e_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.u0_2;
import androidx.lifecycle.w_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import options.OptionFlags;

import params.RequestParams;

import java.util.Iterator;
import java.util.List;

import tasks.StatementPair;
import tasks.TimeoutRunnable;

import org.json.JSONObject;

import flow.MutableStateFlow;
import flow.StateFlow;
import flow.StateFlowKt;

import collections.EmptyList;

import billing.BillingClient;
import billing.BillingClientBuilder;
import billing.BillingResponses;
import billing.BillingResult;
import billing.BillingServiceConnection;
import billing.BillingTask;
import billing.PendingPurchases;
import billing.PurchasesUpdatedListener;

import logging.PlayCoreLogger;

import jvm.Intrinsics;

/**
 * Owns the billing client for a lifecycle: connects on start, takes the scope in d, and closes the
 * connection on destroy.
 */
public final class BillingManager implements e_2, PurchasesUpdatedListener
{
    public final Context context;

    public r_2 lifecycleScope;

    public BillingClient billingClient;

    public final MutableStateFlow productDetails;
    public final StateFlow productDetailsFlow;

    public final MutableStateFlow proPurchases;
    public final MutableStateFlow purchases;

    public final MutableStateFlow purchaseEvents;
    public final StateFlow purchaseEventsFlow;

    public BillingManager(Context context) {
        this.context = context;

        // initialize StateFlow instances
        final Object emptyList = EmptyList.INSTANCE;

        // Every flow starts empty, so collectors see an empty list or none event before any
        // billing result.
        productDetails = StateFlowKt.createStateFlow(emptyList);
        productDetailsFlow = new StateFlow(productDetails);

        purchases = StateFlowKt.createStateFlow(emptyList);
        proPurchases = StateFlowKt.createStateFlow(emptyList);

        purchaseEvents = StateFlowKt.createStateFlow(PurchaseEventNone.INSTANCE);
        purchaseEventsFlow = new StateFlow(this.purchaseEvents);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, final List purchases)
    {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        final int responseCode = billingResult.responseCode;
        final String debugMessage = billingResult.debugMessage;
        Intrinsics.checkNotNullExpressionValue(debugMessage, "getDebugMessage(...)");

        if (responseCode != 0) {
            // Code 1 (user cancel) is reported as a canceled event instead of an error.
            if (responseCode != 1) {
                MutableStateFlow mutableStateFlow = this.purchaseEvents;
                PurchaseError purchaseError = new PurchaseError(responseCode);
                mutableStateFlow.setValue(purchaseError);
                Log.e("log", "Billing error with response code: " + responseCode + "\n and debug message = " + debugMessage);
                return;
            } else {
                Log.i("log", "onPurchasesUpdated: User canceled the purchase");
                MutableStateFlow mutableStateFlow = this.purchaseEvents;
                PurchaseEventCanceled purchaseEventCanceled = PurchaseEventCanceled.INSTANCE;
                mutableStateFlow.setValue(purchaseEventCanceled);
                return;
            }
        } else {
            // Only success acknowledges; null or empty purchase lists do nothing.
            if (purchases != null && !purchases.isEmpty()) {
                Iterator iterator = purchases.iterator();

                while (iterator.hasNext()) {
                    Purchase purchase = (Purchase) iterator.next();

                    // Acknowledges only purchases not in state 4 and explicitly marked
                    // unacknowledged; a missing field counts as acknowledged and is skipped.
                    if (purchase.c.optInt("purchaseState", 1) != 4 && !purchase.c.optBoolean("acknowledged", true)) {
                        PlayCoreLogger tokenHolder = new PlayCoreLogger(0);
                        JSONObject jSONObject = purchase.c;
                        // Prefers token and falls back to purchaseToken.
                        String optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                        tokenHolder.token = optString;

                        if (optString == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        final RequestParams params = new RequestParams();
                        params.value = optString;

                        BillingClient billingClient = this.billingClient;

                        if (billingClient == null) Intrinsics.throwUninitializedPropertyAccessException("billingClient");

                        final AcknowledgeListener listener = new AcknowledgeListener(purchase, this, purchase);

                        // Each rejection path still reports to the listener, so acknowledgement
                        // always ends with a result.
                        if (!billingClient.isReady()) {
                            StatementPair eventLogger = billingClient.eventLogger;
                            BillingResult disconnected = BillingResponses.SERVICE_DISCONNECTED;
                            eventLogger.logEvent(u0_2.p(2, 3, disconnected));
                            listener.onResult(disconnected);
                        } else if (TextUtils.isEmpty(params.value)) {
                            zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                            StatementPair eventLogger = billingClient.eventLogger;
                            BillingResult invalidToken = BillingResponses.INVALID_PURCHASE_TOKEN;
                            eventLogger.logEvent(u0_2.p(26, 3, invalidToken));
                            listener.onResult(invalidToken);
                        } else if (!billingClient.acknowledgeSupported) {
                            StatementPair eventLogger = billingClient.eventLogger;
                            BillingResult notSupported = BillingResponses.ACKNOWLEDGE_NOT_SUPPORTED;
                            eventLogger.logEvent(u0_2.p(27, 3, notSupported));
                            listener.onResult(notSupported);
                        } else {
                            if (billingClient.submitTask(
                                    new BillingTask(billingClient, params, listener, 1),
                                    30000L,
                                    new TimeoutRunnable(billingClient, listener, 12), billingClient.getHandler()) == null) {
                                BillingResult connectionError = billingClient.getConnectionError();
                                billingClient.eventLogger.logEvent(u0_2.p(25, 3, connectionError));
                                listener.onResult(connectionError);
                            }
                        }
                    }
                }
            }
            return;
        }
    }

    /**
     * Builds the client and starts the service connection; setup results reach
     * BillingSetupListener.
     */
    @Override
    public final void b(w_2 owner)
    {
        BillingClient client;

        final BillingClientBuilder builder = new BillingClientBuilder();
        builder.listener = this;
        final OptionFlags flags = new OptionFlags();
        flags.enabled = true;

        builder.pendingPurchases = new PendingPurchases();

        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else if (builder.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        } else if (builder.pendingPurchases == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        } else {
            if (builder.listener != null) {
                client = new BillingClient(context, builder.listener);
            } else {
                client = new BillingClient(context);
            }

            this.billingClient = client;
        }

        // The client was just built, so isReady is expected false here.
        if (!client.isReady()) {
            final BillingClient bc = this.billingClient;

            if (bc == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            }
            final BillingSetupListener listener = new BillingSetupListener(this);

            if (bc.isReady()) {
                zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
                bc.eventLogger.logEventOnce(u0_2.q(6));
                listener.onSetupFinished(BillingResponses.OK);
            } else if (bc.connectionState == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
                StatementPair eventLogger = bc.eventLogger;
                BillingResult connecting = BillingResponses.CONNECTING;
                eventLogger.logEvent(u0_2.p(37, 6, connecting));
                listener.onSetupFinished(connecting);
            } else if (bc.connectionState == 3) {
                zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                StatementPair eventLogger = bc.eventLogger;
                BillingResult disconnected = BillingResponses.SERVICE_DISCONNECTED;
                eventLogger.logEvent(u0_2.p(38, 6, disconnected));
                listener.onSetupFinished(disconnected);
            } else {
                // Marked connecting before binding so a second call during bind takes the
                // connecting branch.
                bc.connectionState = 1;
                zzb.zzj("BillingClient", "Starting in-app billing setup.");
                bc.serviceConnection = new BillingServiceConnection(bc, listener);

                final String packageName = "com.android.vending";
                final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage(packageName);
                final List<ResolveInfo> resolveInfo = bc.context.getPackageManager().queryIntentServices(intent, 0);

                int state;

                if (resolveInfo != null && !resolveInfo.isEmpty()) {
                    final ServiceInfo serviceInfo = resolveInfo.get(0).serviceInfo;

                    if (serviceInfo != null) {
                        final String packageName2 = serviceInfo.packageName;
                        final String className = serviceInfo.name;
                        // Binds only when the resolved service belongs to com.android.vending and
                        // has a class name.
                        if (!(packageName.equals(packageName2) == false) && !(className == null)) {
                            // 1 = Context.BIND_AUTO_CREATE
                            final Intent intent2 = new Intent(intent);
                            intent2.setComponent(new ComponentName(packageName2, className));
                            intent2.putExtra("playBillingLibraryVersion", bc.clientVersion);

                            // On a successful bind the method returns; setup completes later
                            // through the service connection.
                            if (!bc.context.bindService(intent2, bc.serviceConnection, 1)) {
                                zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                                state = 39;
                            } else {
                                zzb.zzj("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                        } else {
                            zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                            state = 40;
                        }
                    } else {
                        state = 1;
                    }
                } else {
                    state = 41;
                }

                // Every failed bind resets to state 0 so setup may be retried, and logs the
                // specific reason code.
                bc.connectionState = 0;
                zzb.zzj("BillingClient", "Billing service unavailable on device.");
                StatementPair eventLogger = bc.eventLogger;
                BillingResult unavailable = BillingResponses.SERVICE_UNAVAILABLE;
                eventLogger.logEvent(u0_2.p(state, 6, unavailable));
                listener.onSetupFinished(unavailable);
            }
        }
    }

    /**
     * Results go to kind 0, which updates pro status in the lifecycle scope.
     */
    public final void queryActiveSubscriptions() {
        new RequestParams().value = "subs";
        final RequestParams queryPurchasesParams = new RequestParams();
        queryPurchasesParams.value = "subs";
        final BillingClient billingClient = this.billingClient;

        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        }

        final BillingResponseListener billingResponseListener = new BillingResponseListener(this, 0);

        billingClient.queryPurchasesAsync(queryPurchasesParams, billingResponseListener);
    }

    @Override
    public final void d(w_2 owner) {
        this.lifecycleScope = com.bumptech.glide.c_2.u(owner);
    }

    public final void resetPurchaseState() {
        PurchaseEventNone none = PurchaseEventNone.INSTANCE;
        this.purchaseEvents.setValue(none);
    }

    /**
     * Exceptions are swallowed, including when billingClient was never set, so destroy never
     * fails.
     */
    @Override
    public final void onDestroy(w_2 owner) {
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
