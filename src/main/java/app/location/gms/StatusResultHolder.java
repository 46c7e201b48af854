/*
 * Result holder used by RequestUpdatesCall's non-zero mode. It turns a reported Status or failure
 * into the outcome of a task that must be non-null at construction.
 */
package app.location.gms;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultHolder implements BaseImplementation.ResultHolder {

    public final TaskCompletionSource taskSource;

    public StatusResultHolder(TaskCompletionSource taskSource) {
        // A null source fails here with NullPointerException rather than later, when a result
        // arrives.
        this.taskSource = Preconditions.checkNotNull(taskSource);
    }

    @Override
    public final void setFailedResult(Status status) {
        // A null failure status is dropped, which leaves the task pending.
        if (status == null) {
            return;
        }
        taskSource.setException(new ApiException(status));
    }

    @Override
    public final void setResult(Object obj) {
        // The result object must be a Status. On success the task completes with null; otherwise
        // TaskUtil sets an exception.
        TaskUtil.setResultOrApiException((Status) obj, (TaskCompletionSource) null, taskSource);
    }
}
