// Adapter: coroutines.CoroutineLauncher.launch is kotlinx.coroutines' launch with default arguments;
// it hands on to launch.Coroutines.launch, which reads the defaults.
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CoroutineLauncher {
    private CoroutineLauncher() {}

    public static Job launch(CoroutineScope scope, CoroutineContext context, int start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaults) {
        return launch.Coroutines.launch(scope, context, start, block, defaults);
    }
}
