/*
 * Suspend lambda that receives SortMode values for a TaskListFragment and updates its sort header.
 * Each mode hides the header for SortMode.Default and otherwise shows it with a localized label.
 * create copies the lambda with the emitted value stored in value, invoke runs that copy at once,
 * and invokeSuspend does the work without ever suspending.
 */
package app.task.jobs;

import android.view.View;
import android.content.Context;
import android.widget.TextView;

import com.symelor.tasks.R;

import app.sync.tasks.SortMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import pager.FragmentPagerBinding;
import kotlin.ResultKt;

// Shows the sort header of a task list for the emitted sort mode.
public final class SortHeaderUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the emitted SortMode for this copy of the lambda. It is set only in create.
     */
    public Object value;
    public final TaskListFragment fragment;

    public SortHeaderUpdater(TaskListFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance per emission keeps each value separate from the others.
        SortHeaderUpdater updater = new SortHeaderUpdater(this.fragment, continuation);
        updater.value = value;
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast to SortMode throws ClassCastException for any other value type.
        SortHeaderUpdater updater = (SortHeaderUpdater) create((SortMode) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Always returns Unit, since invokeSuspend finishes without suspending.
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(result);
        SortMode sortMode = (SortMode) this.value;
        TaskListFragment fragment = this.fragment;

        FragmentPagerBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only SortMode.Default hides the header; every other mode shows it.
        binding.headerSort.getRoot().setVisibility(sortMode == SortMode.Default ? View.GONE : View.VISIBLE);
        FragmentPagerBinding labelBinding = fragment.binding;
        if (labelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TextView header = labelBinding.headerSort.tvSortMode;
        Context context = fragment.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        Intrinsics.checkNotNullParameter(sortMode, "sortMode");
        String label;
        // The labels follow the enum's declaration order. For example, ordinal 2 yields
        // sort_header_priority. Reordering SortMode would change which label each mode gets, and
        // ordinal 0 gets an empty label.
        switch (sortMode.ordinal()) {
            case 0:
                label = "";
                break;
            case 1:
                label = context.getString(R.string.sort_header_duedate);
                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                break;
            case 2:
                label = context.getString(R.string.sort_header_priority);
                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                break;
            case 3:
                label = context.getString(R.string.sort_header_alphabetically);
                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                break;
            default:
                // Any ordinal above 3 throws NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
        }
        // The header text is set even for the hidden case, where the label may be empty.
        header.setText(label);
        return Unit.INSTANCE;
    }
}
