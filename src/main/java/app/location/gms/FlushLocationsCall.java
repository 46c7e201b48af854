/*
 * Stateless RemoteCall shared through instance. accept casts its first argument to zzaz and passes
 * zzK a mode-1 StatusResultCallback, so the task settles from the status reported later.
 */
package app.location.gms;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FlushLocationsCall implements RemoteCall {

    public static final FlushLocationsCall instance = new FlushLocationsCall();

    @Override
    public final void accept(Object obj, Object obj2) {
        ((zzaz) obj).zzK(new StatusResultCallback((TaskCompletionSource) obj2));
    }
}
