// Adapter: wf.b_2 is Kotlin's kotlin.jvm.internal.Intrinsics under the name the first commit
// calls it by; each member hands on to it.
package wf;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 {
    private b_2() {}

    public static void u(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void t(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void s0(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }

    public static void p(Object value) { Intrinsics.checkNotNull(value); }

    public static boolean h(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}
