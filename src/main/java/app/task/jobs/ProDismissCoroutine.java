/*
 * Coroutine body that dismisses the pro fragment's progress dialog, if one is set, and then asks
 * the fragment's billing engine to refresh. create builds a fresh instance bound to the same
 * fragment and the given continuation. invoke chains create and invokeSuspend, so each launch runs
 * on its own copy. The body never suspends, so it completes in a single call.
 */
package app.task.jobs;

import com.symelor.tasks.ui.fragments.ProFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProFragment fragment;

    public ProDismissCoroutine(ProFragment fragment, Continuation completion) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation)(new ProDismissCoroutine(this.fragment, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProDismissCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried in result before the dialog or billing engine is touched.
        ResultKt.throwOnFailure(result);
        BottomSheetDialog dialog = this.fragment.progressDialog;
        // A missing dialog is skipped, and the billing refresh below still runs.
        if (dialog != null) {
            dialog.dismiss();
        }

        this.fragment.getBillingEngine().refresh();
        return Unit.INSTANCE;
    }
}
