// Stand-in for firebase-firestore's ListenerRegistration: removing it stops the snapshots.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
