/*
 * Sets up a Google Identity sign-in client and an ID-token sign-in request, and separately reads
 * the Firebase current user into a GoogleUser. The request offers every Google account on the
 * device, not only those already authorized, and allows automatic selection.
 */
package app.premium;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.symelor.tasks.util.GoogleUser;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleSignInHelper
{
    public final BeginSignInRequest signInRequest;
    public final SignInClient signInClient;

    public GoogleSignInHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // initialize Google Sign-In client and request
        this.signInClient = Identity.getSignInClient(context);
        this.signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .setFilterByAuthorizedAccounts(false)
            .build())
        .setAutoSelectEnabled(true).build();
    }

    // helper function to get the current signed-in user
    public static GoogleUser getCurrentUser() {
        // With no signed-in user every field falls back: id, email and name become "" and the
        // photo becomes Uri.EMPTY. A signed-in user with no photo also gets Uri.EMPTY, so no field
        // is ever null.
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String id = null;

        if (user == null || (id = user.getUid()) == null)
            id = "";

        String email;

        if (user == null || (email = user.getEmail()) == null)
            email = "";

        String name = null;

        if (user == null || (name = user.getDisplayName()) == null)
            name = "";

        Uri uri;

        if (user != null) {
            uri = user.getPhotoUrl();
            if (uri == null) {
                uri = Uri.EMPTY;
            }
        } else {
            uri = Uri.EMPTY;
        }

        Intrinsics.checkNotNull(uri);
        return new GoogleUser(id, email, name, uri);
    }
}
