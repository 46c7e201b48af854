/*
 * Turns a Status plus PendingIntent callback into the outcome of a Task.
 * TaskUtil.setResultOrApiException sets the result when the status succeeds and an ApiException
 * when it fails. The variant given at construction decides whether the result is the raw
 * PendingIntent or a zzi built from it, so the Task's result type depends on the variant.
 */
package pelmeria;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentCompletionCallback extends zzl {
    public final int variant;
    public final TaskCompletionSource completionSource;

    /**
     * The constructor takes the source first and the variant second, the reverse of
     * BooleanCallback's order.
     */
    public IntentCompletionCallback(TaskCompletionSource completionSource, int variant) {
        this.variant = variant;
        this.completionSource = completionSource;
    }

    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) {
        // Variants 0 and 1 deliver the intent itself, the others wrap it.
        switch (variant) {
            case 0:
                TaskUtil.setResultOrApiException(status, pendingIntent, completionSource);
                return;
            case 1:
                TaskUtil.setResultOrApiException(status, pendingIntent, completionSource);
                return;
            case 2:
                TaskUtil.setResultOrApiException(status, new zzi(pendingIntent), completionSource);
                return;
            // Any variant other than 0, 1 or 2, including a negative one, takes this wrapping
            // path.
            default:
                TaskUtil.setResultOrApiException(status, new zzi(pendingIntent), completionSource);
                return;
        }
    }
}
