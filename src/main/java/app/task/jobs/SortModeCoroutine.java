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

/**
 * Stores the chosen sort mode, then refreshes and resyncs the home screen widgets.
 */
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
        return new SortModeCoroutine(this.fragment, this.sortMode, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SortModeCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SortMode param = this.sortMode;
        int index = MainFragment.ZERO_CODE;
        MainFragment that = this.fragment;
        MainViewModel mainViewModel = that.getViewModel();
        Intrinsics.checkNotNullParameter(param, "param");
        // The mode is stored first so the widget refresh and sync below see the new order.
        mainViewModel.getSortModeState().setValue(param);

        Context requireContext = that.requireContext();
        AppHelpers.clickFeedback(requireContext, false);

        // Throws if the fragment context was never set, after the mode and refresh have already
        // applied.
        Context context2 = that.context;
        if (context2 != null) {
            MainViewModel selectionModel = that.getViewModel();
            MainViewModel purchaseModel = that.getViewModel();
            AppHelpers.updateWidgets(context2, selectionModel.getTaskListRepo(), purchaseModel.getAppWidgetRepo());
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }
}
