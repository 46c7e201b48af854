/*
 * Coroutine body launched for a subscription query result. On an OK result it publishes the
 * purchases to the manager's proPurchases flow and updates the pro_user preference; any other
 * result changes nothing. invoke builds a fresh instance bound to the given continuation through
 * create and runs invokeSuspend, which never suspends.
 */
package app.premium;

import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

import kotlin.Unit;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

public final class ProStatusUpdater extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final BillingResult billingResult;
    public final BillingManager owner;
    public final List purchases;

    public ProStatusUpdater(BillingResult billingResult, BillingManager owner, List purchases, Continuation continuation) {
        // 2 is the lambda's arity, matching the scope and continuation arguments of Function2.
        super(2, continuation);
        this.billingResult = billingResult;
        this.owner = owner;
        this.purchases = purchases;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProStatusUpdater(this.billingResult, this.owner, this.purchases, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ProStatusUpdater) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        if (this.billingResult.getResponseCode() == 0) {
            final BillingManager billingManager = this.owner;
            billingManager.proPurchases.setValue(this.purchases);

            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(billingManager.context);
            Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(...)");

            // An empty subscription list clears pro_user.
            if (this.purchases.isEmpty()) {
                final SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("pro_user", false);
                editor.apply();
            } else {
                // Only the first product id of each purchase is checked, against both hyphen and
                // underscore spellings. A match that is PURCHASED and acknowledged sets pro_user
                // true, and nothing sets it false for a non-empty list. Example: [pro_yearly,
                // PURCHASED, acknowledged] gives true; [pro-monthly, PENDING] leaves the earlier
                // value.
                for (final Purchase purchase : (List<Purchase>) purchases) {
                    final String sku = (String) purchase.getProducts().get(0);
                    final Set setOf = SetsKt.setOf(new String[]{"pro-monthly", "pro-yearly", "pro_monthly", "pro_yearly"});

                    if (setOf.contains(sku)) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            if (purchase.isAcknowledged()) {
                                final SharedPreferences.Editor editor2 = preferences.edit();
                                editor2.putBoolean("pro_user", true);
                                editor2.apply();
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
