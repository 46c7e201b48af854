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

/**
 * Coroutine body that takes a list, through create, and submits it to the fragment's adapter.
 */
public final class ManageListsUpdateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final ManageTaskListsFragment fragment;

    public ManageListsUpdateAction(ManageTaskListsFragment manageTaskListsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = manageTaskListsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ManageListsUpdateAction manageListsUpdateAction = new ManageListsUpdateAction(this.fragment, continuation);
        // The incoming list is stored in items, because invokeSuspend only receives Unit.
        manageListsUpdateAction.items = obj;
        return manageListsUpdateAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ManageListsUpdateAction manageListsUpdateAction = (ManageListsUpdateAction) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        manageListsUpdateAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        ListAdapter listAdapter = this.fragment.adapter;
        if (listAdapter != null) {
            // submitList replaces the shown items with this list.
            listAdapter.submitList(list);
            return Unit.INSTANCE;
        }
        // Throws if the adapter was not set before the collection produced a list.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
