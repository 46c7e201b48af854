/*
 * Stateless RemoteCall shared through instance that completes the task at once with whatever
 * zzaz.zzA returns. setResult throws IllegalStateException if that task is already complete.
 */
package app.location.gms;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastActivityCall implements RemoteCall {

    public static final LastActivityCall instance = new LastActivityCall();

    @Override
    public final void accept(Object obj, Object obj2) {
        ((TaskCompletionSource) obj2).setResult(((zzaz) obj).zzA());
    }
}
