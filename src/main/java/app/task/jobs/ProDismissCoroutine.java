package app.task.jobs;

import com.symelor.tasks.ui.fragments.ProFragment;

/**
 * Closes the progress dialog and refreshes billing state on the pro screen.
 */
public final class ProDismissCoroutine extends uf.i_2 implements bg.e_2 {
    public final ProFragment fragment;

    public ProDismissCoroutine(ProFragment fragment, sf.e_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final sf.e_2 create(Object value, sf.e_2 completion) {
        return (sf.e_2)(new ProDismissCoroutine(this.fragment, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProDismissCoroutine)this.create((mg.d0_2)p1, (sf.e_2)p2)).invokeSuspend(pf.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tf.a_2 suspended = tf.a_2.COROUTINE_SUSPENDED;
        dh.b_2.u0(result);
        h.n0_2 dialog = this.fragment.progressDialog;
        // The dialog may never have been shown, so it is dismissed only when present.
        if (dialog != null) {
            dialog.dismiss();
        }

        // Runs whether or not a dialog existed.
        this.fragment.getBillingEngine().refresh();
        return pf.x_2.a;
    }
}
