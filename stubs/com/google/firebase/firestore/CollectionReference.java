// Stand-in for firebase-firestore's CollectionReference: a collection path in the in-process store.
package com.google.firebase.firestore;

import java.util.ArrayList;

public class CollectionReference extends Query {
    CollectionReference(String collectionPath, FirebaseFirestore firestore) {
        super(collectionPath, firestore, new ArrayList<>());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(collectionPath + "/" + documentPath, firestore);
    }
}
