package app.task.jobs;

import com.symelor.tasks.ui.fragments.ThemesFragment;

import databinding.ThemesBinding;

/**
 * Applies a newly emitted theme index on the themes screen.
 */
public final class ThemeApplyCoroutine extends uf.i_2 implements bg.e_2 {
    public int themeIndex;
    public final ThemesFragment fragment;

    public ThemeApplyCoroutine(ThemesFragment fragment, sf.e_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final sf.e_2 create(Object value, sf.e_2 completion) {
        ThemeApplyCoroutine coroutine = new ThemeApplyCoroutine(this.fragment, completion);
        coroutine.themeIndex = ((Number)value).intValue();
        return (sf.e_2)coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ThemeApplyCoroutine)this.create(((Number)value).intValue(), (sf.e_2)completion)).invokeSuspend(pf.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tf.a_2 suspended = tf.a_2.COROUTINE_SUSPENDED;
        dh.b_2.u0(result);
        int it = this.themeIndex;
        ThemesFragment fragment = this.fragment;
        ThemesBinding binding = fragment.binding;
        if (binding != null) {

            // Posted to the view's queue so the theme is applied after any pending layout pass.
            binding.themesView.post(new v2.l_2(fragment, it, 3));

            return pf.x_2.a;
        } else {
            wf.b_2.s0("binding");
            throw null;
        }
    }
}
