/*
 * Supplies the completion listeners DeletingDataSheet attaches to its Tasks and TaskLists queries,
 * one instance per query, both writing into the same WriteBatch.
 */
package app.sheets;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;

import kotlin.jvm.internal.Intrinsics;

/**
 * Completion listener that queues a delete of each document of a query result in the shared
 * WriteBatch. The mode only changes the label used in the null checks, because both branches do the
 * same work.
 */
public final class TaskResultWriter
implements OnCompleteListener<QuerySnapshot> {
    /**
     * Chosen by DeletingDataSheet: 0 for its Tasks query, 1 for TaskLists.
     */
    public final int mode;
    /**
     * Shared with the other writer, so deletes from both queries end up in this one batch.
     */
    public final WriteBatch batch;

    public TaskResultWriter(WriteBatch writeBatch, int mode) {
        this.mode = mode;
        this.batch = writeBatch;
    }

    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
        int mode = this.mode;
        WriteBatch writeBatch = this.batch;
        switch (mode) {
            default: {
                Intrinsics.checkNotNullParameter(writeBatch, "$writeBatch");
                Intrinsics.checkNotNullParameter(task, "taskListsResult");
                // A failed query queues nothing and throws nothing, so the other collection's
                // deletes still go into the batch.
                if (!task.isSuccessful()) break;
                QuerySnapshot snapshot = task.getResult();
                if (snapshot == null) break;
                // Queues one delete per returned document; an empty result queues none. Nothing is
                // written until the batch is committed.
                for (DocumentSnapshot documentSnapshot : snapshot.getDocuments()) {
                    writeBatch.delete(documentSnapshot.getReference());
                }
                break;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(writeBatch, "$writeBatch");
                Intrinsics.checkNotNullParameter(task, "tasksResult");
                if (!task.isSuccessful()) break;
                QuerySnapshot snapshot = task.getResult();
                if (snapshot == null) break;
                for (DocumentSnapshot documentSnapshot : snapshot.getDocuments()) {
                    writeBatch.delete(documentSnapshot.getReference());
                }
            }
        }
    }
}
