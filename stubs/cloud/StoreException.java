// Adapter: cloud.StoreException is firebase-firestore's FirebaseFirestoreException under the name the
// first commit calls it by; a subclass that only hands its constructor on.
package cloud;

import com.google.firebase.firestore.FirebaseFirestoreException;

public class StoreException extends FirebaseFirestoreException {
    public StoreException(String detailMessage, Code code) { super(detailMessage, code); }
}
