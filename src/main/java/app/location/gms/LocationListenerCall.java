/*
 * RemoteCall that hands a location listener's key to zzaz.zzH and settles the task through a
 * mode-0 StatusResultCallback. Of the constructor arguments, only the ListenerHolder is kept.
 */
package app.location.gms;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationListenerCall extends ListenerCall {

    public final ListenerHolder listenerHolder;

    public LocationListenerCall(FusedLocationProviderClient client, ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
        // The flag starts true, so accept acts unless another caller clears it first.
        this.listenerRegistered = true;
    }

    @Override
    public final void accept(Object clientObj, Object source) {
        zzaz client = (zzaz) clientObj;
        TaskCompletionSource tcs = (TaskCompletionSource) source;
        if (listenerRegistered) {
            StatusResultCallback	statusResultCallback = new StatusResultCallback(tcs, 0);
            try {
                ListenerHolder.ListenerKey listenerKey = listenerHolder.getListenerKey();
                // With a null key nothing is sent, and the task is left pending.
                if (listenerKey != null) {
                    client.zzH(listenerKey, statusResultCallback);
                }
            } catch (RuntimeException err) {
                // trySetException is used, so a task the callback has already completed is left as
                // it is instead of throwing.
                tcs.trySetException(err);
            }
        }
    }
}
