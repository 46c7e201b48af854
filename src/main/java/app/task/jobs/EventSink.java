/*
 * Receives Firestore query-snapshot events for MainFragment and hands each snapshot to a coroutine
 * on the fragment's lifecycle scope. The action value, fixed at construction, picks the branch.
 * Action 0 launches SnapshotJob. Any other value first marks the fragment as syncing and then
 * launches SyncingSnapshotJob. In both branches a listen error is only logged through the crash
 * reporter, and a null snapshot that arrives without an error does nothing.
 */
package app.task.jobs;

import androidx.lifecycle.LifecycleOwnerKt;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import com.symelor.tasks.ui.fragments.MainFragment;
import crashcore.CrashCore;
import crashlog.LogMessageTask;
import crashreport.CrashReporter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Snapshot listener for MainFragment; action selects which snapshot handler runs.
public final class EventSink implements EventListener<QuerySnapshot> {
    public final int action;
    public final MainFragment fragment;

    public EventSink(MainFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
        // Copied into locals once, so the branch and target fragment stay fixed for the whole
        // event.
        int action = this.action;
        MainFragment fragment = this.fragment;
        switch (action) {
            case 0:
                QuerySnapshot listsSnapshot = value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (error != null) {
                    CrashCore core = CrashReporter.get().core;
                    core.getClass();
                    // The log entry carries the milliseconds elapsed since the crash core's
                    // startTime, and LogMessageTask is submitted to the common worker pool rather
                    // than run on the listener's thread.
                    long elapsed = System.currentTimeMillis() - core.startTime;
                    core.workers.common.submit(new LogMessageTask(core, elapsed, "Firestore Snapshot Listener listen error", 0));
                } else if (listsSnapshot != null) {
                    // The job is launched on the fragment's lifecycleScope, so it is tied to the
                    // fragment's lifecycle rather than to the listener registration.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SnapshotJob(listsSnapshot, fragment, null));
                }
                return;
            default:
                QuerySnapshot tasksSnapshot = value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (error != null) {
                    CrashCore core = CrashReporter.get().core;
                    core.getClass();
                    long elapsed = System.currentTimeMillis() - core.startTime;
                    core.workers.common.submit(new LogMessageTask(core, elapsed, "Firestore Snapshot Listener listen error", 0));
                } else if (tasksSnapshot != null) {
                    // The syncing flag is set before the launch, so it is already true when
                    // SyncingSnapshotJob starts.
                    fragment.setSyncing(true);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncingSnapshotJob(tasksSnapshot, fragment, null));
                }
                return;
        }
    }
}
