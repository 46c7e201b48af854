/*
 * Supplies the client factory for the locationServices API, returning a zzaz tied to the caller's
 * context, looper and connection listeners.
 */
package app.location.gms;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzaz;

public final class LocationClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The framework's clientSettings are forwarded unchanged, unlike in
        // ActivityRecognitionClientBuilder; apiOptions is ignored.
        return new zzaz(context, looper, connectedListener, connectionFailedListener, "locationServices", clientSettings);
    }
}
