// Stand-in for the crash reporter's log task (its internals, reached by EventSink under this name):
// the message goes to logcat with the time since the core started; nothing is kept or reported.
package crashlog;

import android.util.Log;

import crashcore.CrashCore;

public final class LogMessageTask implements Runnable {
    private final long elapsedMillis;
    private final String message;

    /**
     * This stub ignores the core and kind arguments.
     */
    public LogMessageTask(CrashCore core, long elapsedMillis, String message, int kind) {
        this.elapsedMillis = elapsedMillis;
        this.message = message;
    }

    @Override
    public void run() {
        Log.w("CrashReporter", elapsedMillis + " " + message);
    }
}
