/*
 * Turns a callback that reports a boolean or a failure Status into a Task completion. A boolean
 * result becomes the task's value, and a failure status becomes an ApiException set on the same
 * source.
 */
package pelmeria;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanCallback extends zzd {
    public final int variant;
    public final TaskCompletionSource completionSource;

    public BooleanCallback(int variant, TaskCompletionSource completionSource) {
        this.variant = variant;
        this.completionSource = completionSource;
    }

    @Override
    public final void zzb(boolean booleanResult) {
        // setResult throws if the task has already completed, whereas trySetException below just
        // returns false in that case.
        completionSource.setResult(booleanResult);
    }

    @Override
    public final void zzc(Status status) {
        ApiException e = new ApiException(status);
        completionSource.trySetException(e);
    }
}
