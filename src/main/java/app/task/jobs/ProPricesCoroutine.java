/*
 * Coroutine body that takes a list of billing product details and writes the formatted prices of
 * the monthly and yearly base plans into the pro fragment's price text views. invoke passes the
 * list through create, which stores it in productList on a fresh instance, and then runs
 * invokeSuspend on that instance. Only the first product in the list is read. An empty list, or a
 * first product with no subscription offers, leaves both views unchanged.
 */
package app.task.jobs;

import com.symelor.tasks.ui.fragments.ProFragment;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import com.android.billingclient.api.ProductDetails;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import probinding.ProFragmentBinding;

public final class ProPricesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create. invokeSuspend casts it to List, so it must hold a list before the body
     * runs.
     */
    public Object productList;
    public final ProFragment fragment;

    public ProPricesCoroutine(ProFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ProPricesCoroutine coroutine = new ProPricesCoroutine(this.fragment, completion);
        coroutine.productList = value;
        return (Continuation)coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ProPricesCoroutine)this.create((List)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List products = (List)this.productList;
        // Only index 0 is looked at; any further products in the list are ignored.
        if (!products.isEmpty()) {
            Iterable offers = ((ProductDetails)products.get(0)).getSubscriptionOfferDetails();
            if (offers != null) {

                for (ProductDetails.SubscriptionOfferDetails offer : (Iterable<ProductDetails.SubscriptionOfferDetails>) offers) {

                    ProductDetails.PricingPhases pricing = offer.getPricingPhases();

                    // Offers whose base plan id matches neither string fall through and change
                    // nothing. If several offers share an id, each one writes the same view, so
                    // the last one in the list wins.
                    switch (offer.getBasePlanId()) {
                        case "pro-monthly": {
                            // Reads only the first pricing phase, and get(0) throws if the phase
                            // list is empty. For an offer with two phases, only the first phase's
                            // price is shown.
                            String price = ((ProductDetails.PricingPhase) pricing.getPricingPhaseList().get(0)).getFormattedPrice();
                            ProFragment monthlyFragment = this.fragment;
                            ProFragmentBinding monthlyBinding = monthlyFragment.binding;
                            // The binding must already be set; a null binding throws instead of
                            // skipping the price.
                            if (monthlyBinding != null) {
                                ((MaterialTextView) monthlyBinding.proLayout.tvPriceMonthly).setText(price);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        // Same steps as the monthly case, but the text goes to the yearly price
                        // view.
                        case "pro-yearly":

                            String price1 = ((ProductDetails.PricingPhase) pricing.getPricingPhaseList().get(0)).getFormattedPrice();
                            ProFragment yearlyFragment = this.fragment;
                            ProFragmentBinding yearlyBinding = yearlyFragment.binding;
                            if (yearlyBinding != null) {
                                ((MaterialTextView) yearlyBinding.proLayout.tvPriceYearly).setText(price1);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                    }
                }
            }
        }

        // Returns Unit without ever suspending, whichever offers were found.
        return Unit.INSTANCE;
    }
}
