package app.sheets;

import batch.WriteBatch;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import runtime.Intrinsics;

import store.DocumentRepository;
import store.DocumentSnapshot;
import store.TaskEntry;

/**
 * Completion listener that passes each document of a query result to the shared WriteBatch as a
 * TaskEntry. The mode only changes the label used in the null checks, because both branches do the
 * same work.
 */
public final class TaskResultWriter
implements OnCompleteListener<DocumentRepository> {
    public final int mode;
    public final WriteBatch batch;

    public TaskResultWriter(WriteBatch writeBatch, int mode) {
        this.mode = mode;
        this.batch = writeBatch;
    }

    @Override
    public final void onComplete(Task<DocumentRepository> task) {
        int mode = this.mode;
        WriteBatch writeBatch = this.batch;
        switch (mode) {
            default: {
                Intrinsics.u(writeBatch, "$writeBatch");
                Intrinsics.u(task, "taskListsResult");
                // A failed query is skipped without an error, so no entries are passed on for that
                // collection.
                if (!task.isSuccessful()) break;
                DocumentRepository documentRepository = (DocumentRepository)task.getResult();
                if (documentRepository == null) break;
                for (DocumentSnapshot documentSnapshot : documentRepository.f()) {
                    writeBatch.k(new TaskEntry(documentSnapshot.b, documentSnapshot.a));
                }
                // This break keeps the default case from falling into case 0, which would pass
                // every entry twice.
                break;
            }
            case 0: {
                Intrinsics.u(writeBatch, "$writeBatch");
                Intrinsics.u(task, "tasksResult");
                if (!task.isSuccessful()) break;
                DocumentRepository documentRepository = (DocumentRepository)task.getResult();
                if (documentRepository == null) break;
                for (DocumentSnapshot documentSnapshot : documentRepository.f()) {
                    writeBatch.k(new TaskEntry(documentSnapshot.b, documentSnapshot.a));
                }
            }
        }
    }
}
