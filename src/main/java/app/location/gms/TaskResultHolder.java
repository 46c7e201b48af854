/*
 * Result holder used by RemoveUpdatesCall mode 0. It turns a reported Status or failure into the
 * outcome of its task.
 */
package app.location.gms;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultHolder implements BaseImplementation.ResultHolder {

    public final TaskCompletionSource taskSource;

    public TaskResultHolder(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void setFailedResult(Status status) {
        // There is no null check on the status here. setException throws if the task is already
        // complete.
        taskSource.setException(new ApiException(status));
    }

    @Override
    public final void setResult(Object result) {
        // The result must be a Status; success completes the task with null.
        TaskUtil.setResultOrApiException((Status) result, null, taskSource);
    }
}
