// Adapter: cloud.SnapshotListener is firebase-firestore's EventListener<QuerySnapshot> under the name
// the first commit calls it by: each event reaches onSnapshot as a cloud.QueryResult and
// cloud.StoreException.
package cloud;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

public interface SnapshotListener extends EventListener<QuerySnapshot> {
    void onSnapshot(Object value, StoreException error);

    @Override
    default void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
        onSnapshot(value == null ? null : new QueryResult(value),
                error == null ? null : new StoreException(error.getMessage(), error.getCode()));
    }
}
