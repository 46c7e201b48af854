// Adapter: checks.NullChecks is Kotlin's kotlin.jvm.internal.Intrinsics under the name the first
// commit calls it by; each member hands on to it.
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {
    private NullChecks() {}

    public static void checkParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void checkExpression(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void throwUninitialized(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }

    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }
}
