// Adapter: app.auth.AuthManager is firebase-auth's FirebaseAuth under the name the first commit calls
// it by; each member hands on to it.
package app.auth;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();

    private AuthManager() {}

    public static AuthManager getInstance() { return INSTANCE; }

    public void signOut() { FirebaseAuth.getInstance().signOut(); }
}
