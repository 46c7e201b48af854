package app.premium;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import signin.SignInResult;

import account.GoogleAccount;
import account.GoogleSignInResult;

import com.symelor.tasks.util.GoogleUser;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;

import auth.AuthManager;

import billing.PendingPurchases;

import jvm.Intrinsics;

/**
 * Holds a one-tap sign-in client set to request Google ID tokens from any account, not only ones
 * already authorized.
 */
public final class GoogleSignInHelper
{
    public static final PendingPurchases DEFAULT = new PendingPurchases((Object) null);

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
        // Each missing field becomes an empty string or Uri.EMPTY, so the returned user never has
        // null fields.
        final SignInResult result = AuthManager.getInstance().currentResult;
        String id = null;

        if (result == null || (id = ((GoogleSignInResult) result).account.id) == null)
            id = "";

        String email;

        if (result == null || (email = ((GoogleSignInResult) result).account.email) == null)
            email = "";

        String name = null;

        if (result == null || (name = ((GoogleSignInResult) result).account.displayName) == null)
            name = "";

        Uri uri;

        if (result != null) {
            final GoogleAccount account = ((GoogleSignInResult) result).account;
            final String photoUrl = account.photoUrl;

            // The parsed photo Uri is stored back on the account, so later calls reuse it rather
            // than reparse.
            if (!TextUtils.isEmpty(photoUrl) && account.photoUri == null) {
                account.photoUri = Uri.parse(photoUrl);
            }
            uri = account.photoUri;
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
