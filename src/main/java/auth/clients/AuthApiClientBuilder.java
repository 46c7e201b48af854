/*
 * Client builder that Google Play services calls to create the auth API client, passing the
 * options through cast to the auth API options type.
 */
package auth.clients;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.zbd;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class AuthApiClientBuilder
extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // A non-null options object of another type throws ClassCastException here.
        zbd authOptions = (zbd)options;
        return new com.google.android.gms.internal.auth_api.zbd(context, looper, clientSettings, authOptions, connectionCallbacks, onConnectionFailedListener);
    }
}
