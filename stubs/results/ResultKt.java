// Adapter: results.ResultKt is Kotlin's kotlin.ResultKt under the name the first commit calls it
// by; each member hands on to it.
package results;

public final class ResultKt {
    private ResultKt() {}

    public static void throwOnFailure(Object result) { kotlin.ResultKt.throwOnFailure(result); }
}
