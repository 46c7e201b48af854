/*
 * Routes a Status and PendingIntent pair into a Task's completion source. A successful status sets
 * a result and any other status sets an ApiException, both through TaskUtil. The stored variant
 * picks the result form, either the PendingIntent itself or a zzi around it, so callers read a
 * different result type depending on the variant.
 */
package pelmeria;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusIntentCallback extends zzq {
    public final int variant;
    public final TaskCompletionSource completionSource;

    /**
     * As in IntentCompletionCallback, the source comes before the variant here.
     */
    public StatusIntentCallback(TaskCompletionSource completionSource, int variant) {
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
            // Every value other than 0, 1 and 2 falls through to this wrapped form.
            default:
                TaskUtil.setResultOrApiException(status, new zzi(pendingIntent), completionSource);
                return;
        }
    }
}
