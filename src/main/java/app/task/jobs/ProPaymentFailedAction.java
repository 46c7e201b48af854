/*
 * A coroutine body run after a failed purchase on the upgrade screen. It closes the progress sheet
 * if one is open, shows a long toast with the failure message and tells the billing engine the
 * purchase flow has ended. invoke creates a fresh instance and runs the body at once, so it
 * finishes without suspending.
 */
package app.task.jobs;

import android.content.Context;
import android.widget.Toast;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.ProFragment;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ProPaymentFailedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProFragment fragment;

    public ProPaymentFailedAction(ProFragment proFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = proFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProPaymentFailedAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProPaymentFailedAction proPaymentFailedAction = (ProPaymentFailedAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        proPaymentFailedAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProFragment proFragment = this.fragment;
        BottomSheetDialog progressDialog = proFragment.progressDialog;
        // The progress sheet may be null if it was never shown, and is then skipped. The context,
        // by contrast, is required, and its absence throws.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Context context = proFragment.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(context, context.getString(R.string.payment_failed), 1).show();
        // finishPurchaseFlow is called last, after the user has been told, just as on the success
        // path.
        proFragment.getBillingEngine().finishPurchaseFlow();
        return Unit.INSTANCE;
    }
}
