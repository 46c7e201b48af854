/*
 * Coroutine body that takes a theme index and posts a ScrollRestoreRunnable carrying that index to
 * the themes fragment's nested scroll view. create stores the number it is given as themeIndex on
 * a fresh instance, and invoke runs that instance immediately, so each value gets its own run. The
 * work is posted rather than done inline, so it runs on a later pass of the view's message queue.
 */
package app.task.jobs;

import com.symelor.tasks.ui.fragments.ThemesFragment;

import databinding.ThemesBinding;
import runnables.ScrollRestoreRunnable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeApplyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int themeIndex;
    public final ThemesFragment fragment;

    public ThemeApplyCoroutine(ThemesFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ThemeApplyCoroutine coroutine = new ThemeApplyCoroutine(this.fragment, completion);
        // Any Number is accepted and narrowed to int, so 2.7 becomes 2.
        coroutine.themeIndex = ((Number)value).intValue();
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value is narrowed to int here and boxed again on its way into create.
        return ((ThemeApplyCoroutine)this.create(((Number)value).intValue(), (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int themeIndex = this.themeIndex;
        ThemesFragment fragment = this.fragment;
        ThemesBinding binding = fragment.binding;
        // This must run while the fragment's binding is set; a null binding throws.
        if (binding != null) {

            // The runnable receives the fragment, the index and 3, and the scroll view runs it
            // later.
            binding.nestedScrollView.post(new ScrollRestoreRunnable(fragment, themeIndex, 3));

            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
