/*
 * A two-argument suspend lambda that, when invoked with a Boolean and a continuation, builds a
 * fresh instance bound to the same fragment and runs its body at once. The body tells the
 * fragment's RecyclerView adapter that all of its data changed. The Boolean is unboxed but the
 * body does not read it, and the body finishes without suspending.
 */
package app.task.jobs;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine: Refreshes the fragment's adapter each time it receives a boolean value.
 * @param fragment    TaskListFragment whose adapter is used to update data.
 * @param completion  Continuation associated with this coroutine.
 */
public final class AdapterRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared by every copy that create makes, so each invocation refreshes the same fragment's
     * adapter.
     */
    public final TaskListFragment fragment;

    public AdapterRefreshCoroutine(TaskListFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AdapterRefreshCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A value that is not a Boolean throws ClassCastException here, and a null one throws
        // NullPointerException on unboxing.
        boolean flag = ((Boolean) value).booleanValue();
        return ((AdapterRefreshCoroutine) create(Boolean.valueOf(flag), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result holds a failure, before any UI work is done.
        ResultKt.throwOnFailure(result);
        // If the fragment's adapter has not been set yet, the call below throws
        // UninitializedPropertyAccessException naming "adapter", and the following throw is never
        // reached.
        RecyclerView.Adapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
