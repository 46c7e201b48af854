// Stand-in for firebase-firestore's DocumentReference: a document path in the in-process store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class DocumentReference {
    final String path;
    final FirebaseFirestore firestore;

    DocumentReference(String path, FirebaseFirestore firestore) {
        this.path = path;
        this.firestore = firestore;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath, firestore);
    }

    /** Replaces the document with the given data (a map, or an object mapped by its fields). */
    public Task<Void> set(Object data) {
        // This completes at once, whereas a Firestore task waits for the server.
        return firestore.batch().set(this, data).commit();
    }

    public Task<Void> delete() {
        return firestore.batch().delete(this).commit();
    }
}
