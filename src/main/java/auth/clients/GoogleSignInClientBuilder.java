/*
 * Builder for the Google Sign-In client in Google Play services: it creates the client from
 * GoogleSignInOptions and reports which scopes those options imply.
 */
package auth.clients;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

public final class GoogleSignInClientBuilder
extends Api.AbstractClientBuilder {
    @Override
    public final List getImpliedScopes(Object options) {
        GoogleSignInOptions signInOptions = (GoogleSignInOptions)options;
        if (signInOptions == null) {
            return Collections.emptyList();
        }
        return signInOptions.getScopes();
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Casts the options without a null check, unlike getImpliedScopes.
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions)options;
        return new zbe(context, looper, clientSettings, googleSignInOptions, connectionCallbacks, onConnectionFailedListener);
    }
}
