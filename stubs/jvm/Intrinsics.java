// Adapter: jvm.Intrinsics is Kotlin's kotlin.jvm.internal.Intrinsics under the name the first
// commit calls it by; its members are intrinsics.Intrinsics's, which hand on to it.
package jvm;

public final class Intrinsics extends intrinsics.Intrinsics {
    private Intrinsics() {}
}
