// Stand-in for firebase-firestore's WriteBatch: writes collected here reach the in-process store
// together on commit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Has no update and no merge option, while the library's batch offers both.
 */
public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final Map<String, Map<String, Object>> writes = new LinkedHashMap<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    @SuppressWarnings("unchecked")
    public WriteBatch set(DocumentReference documentRef, Object data) {
        verifyNotCommitted();
        Object value = FirebaseFirestore.toStoredValue(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object");
        }
        writes.remove(documentRef.path);
        writes.put(documentRef.path, (Map<String, Object>) value);
        return this;
    }

    public WriteBatch delete(DocumentReference documentRef) {
        verifyNotCommitted();
        writes.remove(documentRef.path);
        writes.put(documentRef.path, null);
        return this;
    }

    public Task<Void> commit() {
        verifyNotCommitted();
        committed = true;
        firestore.write(writes);
        // The task is already complete, while the library's completes only once the server has
        // accepted the writes.
        return Tasks.forResult(null);
    }

    private void verifyNotCommitted() {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
    }

    public interface Function {
        void apply(WriteBatch batch);
    }
}
