/*
 * Completes a Task with the list the callback delivers, or fails it with an ApiException built
 * from the reported status.
 */
package pelmeria;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzf;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class ListCallback extends zzf {
    public final TaskCompletionSource completionSource;

    public ListCallback(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void zzb(List credentialsList) {
        // The list is passed through as is, and a second result on the same source would make
        // setResult throw.
        completionSource.setResult(credentialsList);
    }

    @Override
    public final void zzc(Status status) {
        ApiException e = new ApiException(status);
        completionSource.trySetException(e);
    }
}
