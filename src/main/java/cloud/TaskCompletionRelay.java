package cloud;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.premium.LoginStateFailure;
import app.premium.LoginStateSuccess;
import kotlin.jvm.functions.Function1;

/**
 * Passes the end of the store's sign-in on to the sign-in result handler (kind 2): success when the
 * task succeeded, failure otherwise.
 */
public final class TaskCompletionRelay implements OnCompleteListener {
    public final Function1 handler;
    public final int kind;

    public TaskCompletionRelay(Function1 handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        // A cancelled task counts as a failure too, and the task's result and exception are not
        // passed on.
        handler.invoke(task.isSuccessful() ? LoginStateSuccess.INSTANCE : LoginStateFailure.INSTANCE);
    }
}
