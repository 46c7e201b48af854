/*
 * RemoteCall base with a listenerRegistered flag that LocationListenerCall sets and checks.
 */
package app.location.gms;

import com.google.android.gms.common.api.internal.RemoteCall;

public abstract class ListenerCall implements RemoteCall {
    public boolean listenerRegistered;
}
