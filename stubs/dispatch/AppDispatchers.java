// Adapter: dispatch.AppDispatchers.background is kotlinx.coroutines' Dispatchers.IO under the name
// the first commit reads it by.
package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class AppDispatchers {
    private AppDispatchers() {}

    public static final CoroutineDispatcher background = Dispatchers.getIO();
}
