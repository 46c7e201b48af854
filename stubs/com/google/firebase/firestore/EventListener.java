// Stand-in for firebase-firestore's EventListener: receives snapshots (on the main thread).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
