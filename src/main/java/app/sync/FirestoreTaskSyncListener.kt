package app.sync

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot

/**
 * Deletes the documents a query found from the cloud store: the completed tasks of a list
 * (mode 0) or all tasks of a list (mode 1).
 */
class FirestoreTaskSyncListener(
    private val firestore: FirebaseFirestore,
    private val userId: String,
    private val mode: Int
) : OnCompleteListener<QuerySnapshot> {

    override fun onComplete(task: Task<QuerySnapshot>) {
        // A failed query deletes nothing and reports nothing.
        if (task.isSuccessful) {
            // One batch for all found documents, so the deletes land together or not at all.
            val batch = firestore.batch()
            for (document in task.result.documents) {
                batch.delete(document.reference)
            }
            batch.commit()
        }
    }
}
