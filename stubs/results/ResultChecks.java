// Adapter: results.ResultChecks is Kotlin's kotlin.ResultKt under the name the first commit calls
// it by; each member hands on to it.
package results;

import kotlin.ResultKt;

public final class ResultChecks {
    private ResultChecks() {}

    public static void throwOnFailure(Object result) { ResultKt.throwOnFailure(result); }
}
