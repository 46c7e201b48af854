/*
 * Supplies the client factory for the activity_recognition API. When the framework asks for a
 * client, buildClient returns a zzaz tied to the given context, looper and connection listeners.
 */
package app.location.gms;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzaz;

public final class ActivityRecognitionClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The passed clientSettings and apiOptions are not used; settings are rebuilt from the
        // context with ClientSettings.createDefault.
        return new zzaz(context, looper, connectedListener, connectionFailedListener, "activity_recognition", ClientSettings.createDefault(context));
    }
}
