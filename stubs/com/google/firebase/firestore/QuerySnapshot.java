// Stand-in for firebase-firestore's QuerySnapshot: a query's documents and what changed since the
// listener's previous snapshot.
package com.google.firebase.firestore;

import java.util.List;

/**
 * Unlike the library's snapshot, this one is not iterable and has no size, isEmpty or toObjects.
 */
public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;
    private final List<DocumentChange> documentChanges;
    private final SnapshotMetadata metadata = new SnapshotMetadata();

    QuerySnapshot(List<DocumentSnapshot> documents, List<DocumentChange> documentChanges) {
        this.documents = documents;
        this.documentChanges = documentChanges;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public List<DocumentChange> getDocumentChanges() {
        return documentChanges;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }
}
