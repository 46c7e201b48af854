// Adapter: credential.GoogleIdCredential is firebase-auth's GoogleAuthCredential under the name the
// first commit calls it by; a wrapper of the credential GoogleAuthProvider makes, since that class
// has no public constructor.
package credential;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;

public final class GoogleIdCredential {
    public final AuthCredential credential;

    public GoogleIdCredential(String idToken, String accessToken) {
        this.credential = GoogleAuthProvider.getCredential(idToken, accessToken);
    }
}
