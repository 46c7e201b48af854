/*
 * Coroutine body that applies a chosen sort mode. It stores the mode in the main view model's
 * sort-mode state, plays click feedback, and refreshes home-screen widgets from the view model's
 * task list and widget repositories. create copies the fragment and mode into a new instance and
 * ignores the scope value it is given. The body does not suspend, so all three steps happen in one
 * call, in that order.
 */
package app.task.jobs;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import com.symelor.tasks.ui.MainViewModel;
import com.symelor.tasks.ui.fragments.MainFragment;

import app.sync.tasks.SortMode;
import helpers.AppHelpers;

public final class SortModeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainFragment fragment;
    public final SortMode sortMode;

    public SortModeCoroutine(MainFragment fragment, SortMode sortMode, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.sortMode = sortMode;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets its own instance holding the same fragment and mode.
        return new SortModeCoroutine(this.fragment, this.sortMode, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SortModeCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SortMode mode = this.sortMode;
        MainFragment fragment = this.fragment;
        MainViewModel mainViewModel = fragment.getViewModel();
        // A null mode throws here, before the state is touched.
        Intrinsics.checkNotNullParameter(mode, "param");
        // The state is set first, so observers of the sort mode see the new value even if the
        // widget update below throws.
        mainViewModel.getSortModeState().setValue(mode);

        Context requireContext = fragment.requireContext();
        // Uses requireContext, which throws if the fragment is detached, whereas the step below
        // reads the stored context field.
        AppHelpers.clickFeedback(requireContext, false);

        Context context = fragment.context;
        // A null context field throws after the sort mode has already been stored and the feedback
        // has played.
        if (context != null) {
            MainViewModel selectionModel = fragment.getViewModel();
            MainViewModel purchaseModel = fragment.getViewModel();
            // Widgets are refreshed from the same view model the sort mode was written to, so they
            // pick up the new order.
            AppHelpers.updateWidgets(context, selectionModel.getTaskListRepo(), purchaseModel.getAppWidgetRepo());
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }
}
