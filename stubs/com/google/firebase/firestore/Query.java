// Stand-in for firebase-firestore's Query: the documents of one collection, narrowed by equality
// filters, read once (get) or followed (addSnapshotListener) in the in-process store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final String collectionPath;
    final FirebaseFirestore firestore;
    private final List<Object[]> filters;

    Query(String collectionPath, FirebaseFirestore firestore, List<Object[]> filters) {
        this.collectionPath = collectionPath;
        this.firestore = firestore;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> narrowed = new ArrayList<>(filters);
        narrowed.add(new Object[] {field, FirebaseFirestore.toStoredValue(value)});
        return new Query(collectionPath, firestore, narrowed);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(firestore.run(this));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, listener);
    }

    boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            // Looks the field up as one key, so a dotted name such as a.b never reaches a nested
            // map as it does in the library.
            if (!data.containsKey((String) filter[0]) || !Objects.equals(data.get((String) filter[0]), filter[1])) {
                return false;
            }
        }
        return true;
    }
}
