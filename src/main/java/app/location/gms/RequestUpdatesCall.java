/*
 * RemoteCall that passes a PendingIntent to zzaz. The mode picks both the zzaz method and the kind
 * of callback that later settles the task.
 */
package app.location.gms;

import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestUpdatesCall implements RemoteCall {

    public final int mode;

    public final PendingIntent pendingIntent;

    public RequestUpdatesCall(int mode, PendingIntent pendingIntent) {
        this.mode = mode;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = mode;
        PendingIntent pendingIntent = this.pendingIntent;
        // Neither branch completes the task itself. Each relies on the callback object it hands
        // over.
        switch (i) {
            case 0:
                ((zzaz) obj).zzG(pendingIntent, new StatusResultCallback((TaskCompletionSource) obj2));
                return;
            // Any mode other than 0 goes to zzs with a StatusResultHolder, whose constructor
            // rejects a null task source.
            default:
                ((zzaz) obj).zzs(pendingIntent, new StatusResultHolder((TaskCompletionSource) obj2));
                return;
        }
    }
}
