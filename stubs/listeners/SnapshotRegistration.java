// Adapter: listeners.SnapshotRegistration is Firestore's ListenerRegistration under the name the
// first commit calls it by.
package listeners;

import com.google.firebase.firestore.ListenerRegistration;

public interface SnapshotRegistration extends ListenerRegistration {
}
