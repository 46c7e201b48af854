// Stand-in for the crash reporter's core (its internals, reached by Tasks.java under this name):
// it holds the collection settings, the time it started and the worker that logs go to.
package crashcore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import appcore.AppInstance;

public final class CrashCore {
    public final CollectionSettings collectionSettings;
    public final long startTime = System.currentTimeMillis();
    public final Workers workers = new Workers();

    public CrashCore(AppInstance app) {
        collectionSettings = new CollectionSettings(app);
    }

    public static final class Workers {
        public final ExecutorService common = Executors.newSingleThreadExecutor();
    }
}
