package app.task.jobs;

import com.symelor.tasks.ui.fragments.ProFragment;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import proscreen.ProFragmentBinding;

/**
 * Fills the monthly and yearly price labels from the first product's offers.
 */
public final class ProPricesCoroutine extends uf.i_2 implements bg.e_2 {
    public Object productList;
    public final ProFragment fragment;

    public ProPricesCoroutine(ProFragment fragment, sf.e_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final sf.e_2 create(Object value, sf.e_2 completion) {
        ProPricesCoroutine coroutine = new ProPricesCoroutine(this.fragment, completion);
        coroutine.productList = value;
        return (sf.e_2)coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ProPricesCoroutine)this.create((List)value, (sf.e_2)completion)).invokeSuspend(pf.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tf.a_2 suspended = tf.a_2.COROUTINE_SUSPENDED;
        dh.b_2.u0(result);
        List products = (List)this.productList;
        // An empty list or a product with no offers leaves the labels unchanged.
        if (!products.isEmpty()) {
            Iterable offers = ((r6.l_2)products.get(0)).h;
            if (offers != null) {

                for (r6.k_2 offer : (Iterable<r6.k_2>) offers) {

                    r6.j_2 pricing = offer.c;

                    // Offers with other ids are ignored.
                    switch (offer.a) {
                        case "pro-monthly": {
                            // Takes the first pricing phase; an offer with no phases would throw
                            // here.
                            String price = ((r6.i_2) pricing.a.get(0)).a;
                            ProFragment monthlyFragment = this.fragment;
                            ProFragmentBinding monthlyBinding = monthlyFragment.binding;
                            if (monthlyBinding != null) {
                                ((MaterialTextView) ((j6.e_2) monthlyBinding.proLayout).d).setText(price);
                                break;
                            } else {
                                wf.b_2.s0("binding");
                                throw null;
                            }
                        }
                        case "pro-yearly":

                            String price1 = ((r6.i_2) pricing.a.get(0)).a;
                            ProFragment yearlyFragment = this.fragment;
                            ProFragmentBinding yearlyBinding = yearlyFragment.binding;
                            if (yearlyBinding != null) {
                                ((MaterialTextView) ((j6.e_2) yearlyBinding.proLayout).f).setText(price1);
                                break;
                            } else {
                                wf.b_2.s0("binding");
                                throw null;
                            }

                    }
                }
            }
        }

        return pf.x_2.a;
    }
}
