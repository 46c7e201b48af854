/*
 * Turns billing query results into manager state. A purchases result with kind 0 is handed to a
 * ProStatusUpdater coroutine. With any other kind it is stored in the manager's purchases flow and
 * mapped to two boolean preferences. A product-details result is stored when OK and non-empty.
 */
package app.premium;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.preference.PreferenceManager;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One listener type serves two purchase queries: kind 0 handles subscriptions, any other kind
 * handles one-time purchases.
 * Kind 1 takes the product details.
 */
public final class BillingResponseListener implements PurchasesResponseListener, ProductDetailsResponseListener
{
    public final BillingManager owner;
    /**
     * onProductDetailsResponse ignores this value; only onQueryPurchasesResponse branches on it.
     */
    public final int kind;

    public BillingResponseListener(BillingManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onQueryPurchasesResponse(final BillingResult billingResult, final List purchases) {
        final int index = this.kind;
        final BillingManager billingManager = this.owner;

        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(billingManager, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                Intrinsics.checkNotNullParameter(purchases, "purchasesList");

                // The coroutine runs in the owner's lifecycle scope, so it is cancelled along with
                // that lifecycle.
                final LifecycleCoroutineScope lcs = billingManager.lifecycleScope;

                if (lcs == null) Intrinsics.throwUninitializedPropertyAccessException("lifecycleScope");

                final Function2 function = new ProStatusUpdater(billingResult, billingManager, purchases, null);
                // Returns without waiting; the result check and all writes happen inside
                // ProStatusUpdater.
                BuildersKt.launch(lcs, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, function);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(billingManager, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                Intrinsics.checkNotNullParameter(purchases, "purchasesList");

                // A result that is not OK leaves the stored purchases and the preferences
                // unchanged.
                if (billingResult.getResponseCode() != 0) {
                    return;
                } else {
                    billingManager.purchases.setValue(purchases);
                }

                final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(billingManager.context);
                Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(...)");

                final SharedPreferences.Editor editor = preferences.edit();
                final boolean isSemipro;

                // Owning no one-time purchases clears both flags.
                if (purchases.isEmpty()) {
                    editor.putBoolean("semipro_user_themes", false);
                    editor.putBoolean("semipro_user_adfree", false);
                } else {
                    // Flags build up across every product of every purchase. Owning
                    // premium_content or any theme pack enables themes, and remove_ads alone sets
                    // adfree. Example: purchases [red_theme_pack] and [remove_ads] give themes
                    // true and adfree true; [premium_content] alone gives themes true and adfree
                    // false.
                    final Iterator iterator = purchases.iterator();
                    int value = 0;
                    int value2 = 0;
                    boolean isSomething = false;
                    int value3 = 0;
                    boolean aBoolean = false;
                    while (iterator.hasNext()) {
                        final Purchase purchase = (Purchase) iterator.next();
                        final List list = CollectionsKt.toList(purchase.getProducts());

                        if (list.contains("premium_content")) {
                            aBoolean = true;
                        }
                        if (list.contains("red_theme_pack")) {
                            value = 1;
                        }
                        if (list.contains("green_theme_pack")) {
                            value2 = 1;
                        }
                        if (list.contains("purple_theme_pack")) {
                            value3 = 1;
                        }
                        if (list.contains("remove_ads")) {
                            isSomething = true;
                        }
                    }

                    isSemipro = (aBoolean || value != 0 || value2 != 0 || value3 != 0);
                    editor.putBoolean("semipro_user_themes", isSemipro);
                    editor.putBoolean("semipro_user_adfree", isSomething);
                }
                // apply writes to disk in the background, but the in-memory preferences change at
                // once.
                editor.apply();
                return;
            }
        }
    }

    /**
     * An OK but empty list keeps the previous details and logs an error. Any other code is logged
     * at info level and changes nothing.
     */
    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List productDetailsList) {
        final BillingManager billingManager = this.owner;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");


        final int responseCode = billingResult.getResponseCode();
        final String message = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(message, "getDebugMessage(...)");
        if (responseCode == 0) {
            if (productDetailsList.isEmpty()) {
                Log.e("log", "onProductDetailsResponse: Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console.");
            } else {
                billingManager.productDetails.setValue(productDetailsList);
            }
            return;
        }
        Log.i("log", "onProductDetailsResponse: " + responseCode + " " + message);
    }
}
