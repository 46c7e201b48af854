// Adapter: mg.n0_2 is kotlinx.coroutines' Dispatchers under the name the first commit reads it by;
// b is Dispatchers.IO.
package mg;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class n0_2 {
    private n0_2() {}

    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
