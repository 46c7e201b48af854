// Stand-in for firebase-auth's FirebaseAuth: a sign-in that lets the code run, with no server.
// Only a Google credential signs a user in: its ID token is read as a JWT, the user's uid is the
// token's "sub" claim (the Google account id) and the name, e-mail and photo come from its "name",
// "email" and "picture" claims. The user is kept in memory until signOut or the process ends.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = credential instanceof GoogleAuthCredential
                ? userOf(((GoogleAuthCredential) credential).idToken) : null;
        if (user == null) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
        }
        synchronized (this) {
            currentUser = user;
        }
        return Tasks.<AuthResult>forResult(() -> user);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private static FirebaseUser userOf(String idToken) {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        // The token's signature, issuer and expiry are not checked here, unlike Firebase, whose
        // servers verify the token before signing in.
        try {
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8"));
            String uid = claims.optString("sub");
            if (uid.isEmpty()) {
                return null;
            }
            String picture = claims.optString("picture", null);
            return new FirebaseUser(uid, claims.optString("name", null), claims.optString("email", null),
                    picture == null ? null : Uri.parse(picture));
        } catch (Exception e) {
            return null;
        }
    }
}
