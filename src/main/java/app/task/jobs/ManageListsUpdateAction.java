/*
 * A coroutine body that takes each new list of task lists and hands it to the list manager's
 * adapter. create builds a fresh instance for the fragment and stores the incoming value in items.
 * invoke then runs the body at once, which submits that list and finishes without suspending.
 */
package app.task.jobs;

import com.symelor.tasks.ui.fragments.ManageTaskListsFragment;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ManageListsUpdateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; the body casts it to List.
     */
    public Object items;
    public final ManageTaskListsFragment fragment;

    public ManageListsUpdateAction(ManageTaskListsFragment manageTaskListsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = manageTaskListsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ManageListsUpdateAction action = new ManageListsUpdateAction(this.fragment, continuation);
        action.items = value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ManageListsUpdateAction action = (ManageListsUpdateAction) create((List) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List list = (List) this.items;
        // The adapter must be set on the fragment before a list arrives; otherwise the body throws
        // rather than dropping the update.
        ListAdapter listAdapter = this.fragment.adapter;
        if (listAdapter != null) {
            listAdapter.submitList(list);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
