// Adapter: kotlinhelpers.KotlinHelpers is Kotlin's kotlin.jvm.internal.Intrinsics, and
// kotlinx.coroutines' CoroutineScope(context), under the name the first commit calls them by;
// each member hands on to them.
package kotlinhelpers;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class KotlinHelpers {
    private KotlinHelpers() {}

    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }

    public static CoroutineScope createScope(CoroutineContext context) { return CoroutineScopeKt.CoroutineScope(context); }
}
