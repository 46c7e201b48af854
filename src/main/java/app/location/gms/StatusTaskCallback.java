/*
 * Binder callback stub that turns the single Status delivered to onResult into the completion of
 * the wrapped task.
 */
package app.location.gms;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusTaskCallback extends IStatusCallback.Stub {

    public final TaskCompletionSource taskSource;

    public StatusTaskCallback(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(Status status) {
        // On success the task gets a null result; otherwise TaskUtil fails it with an exception
        // built from the status.
        TaskUtil.setResultOrApiException(status, taskSource);
    }
}
