package app.task.jobs;

import android.content.Context;
import android.widget.TextView;

import com.symelor.tasks.R;
import com.google.android.material.textview.MaterialTextView;

import app.sync.tasks.SortMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import headers.HeaderBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import pager.FragmentPagerBinding;
import kotlin.ResultKt;

// Shows the sort header of a task list for the emitted sort mode.
public final class SortHeaderUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final TaskListFragment fragment;

    public SortHeaderUpdater(TaskListFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    /**
     * Each emission gets a fresh updater holding the emitted SortMode in value.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SortHeaderUpdater updater = new SortHeaderUpdater(this.fragment, continuation);
        updater.value = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and returns Unit; nothing in the body suspends.
        SortHeaderUpdater updater = (SortHeaderUpdater) create((SortMode) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SortMode sortMode = (SortMode) this.value;
        TaskListFragment fragment = this.fragment;

        FragmentPagerBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((HeaderBinding) binding.headerSort).getRoot().setVisibility(sortMode == SortMode.Default ? 8 : 0);
        FragmentPagerBinding binding2 = fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TextView header = (MaterialTextView) ((HeaderBinding) binding2.headerSort).tvSortMode;
        Context context = fragment.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        Intrinsics.checkNotNullParameter(sortMode, "sortMode");
        String string;
        // Ordinals 1 to 3 map to due date, priority and alphabetic; ordinal 0 gives empty text on
        // the hidden header; any other ordinal throws.
        switch (sortMode.ordinal()) {
            case 0:
                string = "";
                break;
            case 1:
                string = context.getString(R.string.sort_header_duedate);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            case 2:
                string = context.getString(R.string.sort_header_priority);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            case 3:
                string = context.getString(R.string.sort_header_alphabetically);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        header.setText(string);
        return Unit.INSTANCE;
    }
}
