// Adapter: launchers.AlarmHelper is kotlinx.coroutines' BuildersKt.launch with its defaults under the
// name the first commit calls it by; it hands on to launch.Coroutines.launch.
package launchers;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class AlarmHelper {
    private AlarmHelper() {}

    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return launch.Coroutines.launch(scope, context, start, block, mask);
    }
}
