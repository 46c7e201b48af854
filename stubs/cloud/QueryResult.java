// Adapter: cloud.QueryResult is firebase-firestore's QuerySnapshot under the name the first commit
// calls it by (remote.DocumentRepository names it for the Kotlin callers); a wrapper, since the
// snapshot has no public constructor. Its members hand on to the snapshot's.
package cloud;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SnapshotMetadata;

import java.util.List;

public final class QueryResult {
    private final QuerySnapshot snapshot;

    public QueryResult(QuerySnapshot snapshot) { this.snapshot = snapshot; }

    public List<DocumentChange> documentChanges() { return snapshot.getDocumentChanges(); }

    public SnapshotMetadata getSource() { return snapshot.getMetadata(); }
}
