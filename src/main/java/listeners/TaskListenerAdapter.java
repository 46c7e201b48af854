package listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands a task's result (kind 4, the success listener) or its exception (kind 5, the failure
 * listener) on to a function.
 */
public final class TaskListenerAdapter implements OnSuccessListener, OnFailureListener {
    public final int kind;
    public final Function1 function;

    public TaskListenerAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onSuccess(Object result) {
        function.invoke(result);
    }

    @Override
    public final void onFailure(Exception exception) {
        function.invoke(exception);
    }
}
