/*
 * RemoteCall that removes PendingIntent-based updates through zzaz. The mode chooses between
 * waiting on a result holder and completing right away.
 */
package app.location.gms;

import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveUpdatesCall implements RemoteCall {

    public final int mode;

    public final PendingIntent pendingIntent;

    public RemoveUpdatesCall(int mode, PendingIntent pendingIntent) {
        this.mode = mode;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = mode;
        PendingIntent pendingIntent = this.pendingIntent;
        // Mode 0 calls zzx and lets TaskResultHolder settle the task from the reported status.
        // Every other value takes the default branch.
        switch (i) {
            case 0:
                ((zzaz) obj).zzx(pendingIntent, new TaskResultHolder((TaskCompletionSource) obj2));
                return;
            default:
                ((zzaz) obj).zzt(pendingIntent);
                ((TaskCompletionSource) obj2).setResult((Object) null);
                return;
        }
    }
}
