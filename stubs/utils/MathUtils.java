// Adapter: utils.MathUtils is Kotlin's collection builders (kotlin.collections.CollectionsKt and
// SetsKt) under the name the first commit calls them by; each member hands on to them.
package utils;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class MathUtils {
    private MathUtils() {}

    public static <T> ArrayList<T> listOf(T[] elements) { return CollectionsKt.arrayListOf(elements); }

    public static <T> Set<T> setOf(T[] elements) { return SetsKt.setOf(elements); }
}
