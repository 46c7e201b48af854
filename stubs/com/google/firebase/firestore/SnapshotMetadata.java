// Stand-in for firebase-firestore's SnapshotMetadata. The in-process store is the source of truth:
// nothing waits for a server and nothing is read from a cache, so both flags are false.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    SnapshotMetadata() {
    }

    public boolean hasPendingWrites() {
        return false;
    }

    public boolean isFromCache() {
        return false;
    }
}
