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
 * @param viewModel   TaskListFragment whose adapter is used to update data.
 * @param completion  Continuation associated with this coroutine.
 */
public final class AdapterRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaskListFragment viewModel;

    public AdapterRefreshCoroutine(TaskListFragment viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each emission gets a fresh instance bound to the same fragment.
        return new AdapterRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Boolean value itself is ignored; any emission, true or false, triggers a refresh.
        boolean bool = ((Boolean) obj).booleanValue();
        return ((AdapterRefreshCoroutine) create(Boolean.valueOf(bool), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before the adapter is touched.
        ResultKt.throwOnFailure(obj);
        RecyclerView.Adapter adapter = viewModel.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
        // An unset adapter throws the Kotlin uninitialized-property error instead of silently
        // skipping the refresh.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
