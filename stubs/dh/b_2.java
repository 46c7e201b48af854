// Adapter: dh.b_2 is a class merged from several libraries' helpers under one name; u0 is Kotlin's
// ResultKt.throwOnFailure, which it hands on to.
package dh;

import kotlin.ResultKt;

public final class b_2 {
    private b_2() {}

    public static void u0(Object result) { ResultKt.throwOnFailure(result); }
}
