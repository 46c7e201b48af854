// Stand-in for the crash reporter's entry point (its internals, reached by Tasks.java under this
// name): one instance per process, holding the core with the collection settings. It reports
// nothing anywhere.
package crashreport;

import appcore.AppInstance;
import crashcore.CrashCore;

public final class CrashReporter {
    private static CrashReporter instance;

    public final CrashCore core;

    private CrashReporter(CrashCore core) {
        this.core = core;
    }

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter(new CrashCore(AppInstance.getInstance()));
        }
        return instance;
    }

    public static CrashReporter get() {
        return getInstance();
    }
}
