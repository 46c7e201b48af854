/*
 * Bridges zzah status replies into a TaskCompletionSource. The mode, fixed at construction,
 * decides how a reply becomes a result: mode 0 yields Boolean.TRUE or an exception, and mode 1
 * defers to TaskUtil.
 */
package app.location.gms;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public class StatusResultCallback extends zzah {

    /**
     * Set only by the constructors: 1 from the one-argument form, 0 from the two-argument form.
     */
    public final int	mode;
    public final TaskCompletionSource	taskSource;

    public StatusResultCallback(TaskCompletionSource taskSource) {
        this.mode = 1;
        this.taskSource = taskSource;
    }

    public StatusResultCallback(TaskCompletionSource taskSource, int mode) {
        this.mode = 0;
        this.taskSource = taskSource;
    }

    @Override
    public final void zzb(zzaa response) {
        switch (mode) {
            case 0:
                Status status = response.getStatus();
                // A reply without a status fails the task with an ApiException built from a Status
                // of code 8 and a fixed message.
                if (status == null) {
                    taskSource.trySetException(new ApiException(new Status(8, "Got null status from location service")));
                    return;
                } else if (status.getStatusCode() == 0) {
                    taskSource.setResult(Boolean.TRUE);
                    return;
                } else {
                    taskSource.trySetException(ApiExceptionUtil.fromStatus(status));
                    return;
                }
            // Mode 1 lets TaskUtil complete the task with null on success or fail it from the
            // status.
            default:
                TaskUtil.setResultOrApiException(response.getStatus(), taskSource);
                return;
        }
    }

    /**
     * This is a no-op here; CompletionStatusCallback overrides it to notify its listener.
     */
    @Override
    public void zzc() {
    }
}
