// Adapter: checks.Intrinsics is Kotlin's kotlin.jvm.internal.Intrinsics under the name the first
// commit calls it by; each member hands on to it.
package checks;

public final class Intrinsics {
    private Intrinsics() {}

    public static void checkNotNullParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }

    public static boolean areEqual(Object first, Object second) { return kotlin.jvm.internal.Intrinsics.areEqual(first, second); }
}
