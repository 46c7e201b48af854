/*
 * A coroutine body run after a successful purchase on the upgrade screen. It closes the progress
 * sheet, shows a long toast with the success message and gives click feedback. It then swaps the
 * purchase options for the active layout and finally tells the billing engine the purchase flow
 * has ended. Like the failure action, invoke builds a fresh instance and runs the body at once
 * without suspending.
 */
package app.task.jobs;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.ProFragment;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import helpers.AppHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import probinding.ProFragmentBinding;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ProPaymentSuccessAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProFragment fragment;

    public ProPaymentSuccessAction(ProFragment proFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = proFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProPaymentSuccessAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProPaymentSuccessAction proPaymentSuccessAction = (ProPaymentSuccessAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        proPaymentSuccessAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProFragment proFragment = this.fragment;
        BottomSheetDialog progressDialog = proFragment.progressDialog;
        // A null progress sheet is skipped, but the context and binding must be set or the body
        // throws.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Context context = proFragment.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        Toast.makeText(context, context.getString(R.string.payment_success), 1).show();
        Context context3 = proFragment.context;
        if (context3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        AppHelpers.clickFeedback(context3, false);
        // The sheet is checked and dismissed again here; dismissing an already closed dialog has
        // no further effect.
        BottomSheetDialog progressDialog2 = proFragment.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
        // The two binding reads hide the purchase options (8 is View.GONE, which also frees their
        // space) and show the active layout in their place (0 is View.VISIBLE).
        ProFragmentBinding proFragmentBinding = proFragment.binding;
        if (proFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) proFragmentBinding.purchaseOptionsLayout).setVisibility(8);
        ProFragmentBinding proFragmentBinding2 = proFragment.binding;
        if (proFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) proFragmentBinding2.proActiveLayout).setVisibility(0);
        // The billing engine is told the flow is over only after the screen has been switched.
        proFragment.getBillingEngine().finishPurchaseFlow();
        return Unit.INSTANCE;
    }
}
