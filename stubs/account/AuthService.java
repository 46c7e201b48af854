// Adapter: account.AuthService is firebase-auth's FirebaseAuth under the name the first commit calls
// it by (get = getInstance, signIn = signInWithCredential).
package account;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import credential.GoogleIdCredential;

public final class AuthService {
    private static final AuthService INSTANCE = new AuthService();

    private AuthService() {}

    public static AuthService get() { return INSTANCE; }

    public Task<AuthResult> signIn(GoogleIdCredential credential) {
        return FirebaseAuth.getInstance().signInWithCredential(credential.credential);
    }
}
