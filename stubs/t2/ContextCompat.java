// Adapter: t2.ContextCompat is androidx.core's ContextCompat under the name the first commit calls it
// by; each member hands on to it.
package t2;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextCompat {
    private ContextCompat() {}

    public static Executor getMainExecutor(Context context) { return androidx.core.content.ContextCompat.getMainExecutor(context); }
}
