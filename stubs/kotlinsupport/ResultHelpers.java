// Adapter: kotlinsupport.ResultHelpers is Kotlin's kotlin.ResultKt under the name the first commit
// calls it by; each member hands on to it.
package kotlinsupport;

import kotlin.ResultKt;

public final class ResultHelpers {
    private ResultHelpers() {}

    public static void throwOnFailure(Object result) { ResultKt.throwOnFailure(result); }
}
