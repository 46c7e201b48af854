// Adapter: qf.q_2 is Kotlin's kotlin.collections.CollectionsKt under the name the first commit calls
// it by; y1 is toMutableList of a collection, which is a new ArrayList of its elements.
package qf;

import java.util.ArrayList;
import java.util.Collection;

public final class q_2 {
    private q_2() {}

    public static <T> ArrayList<T> y1(Collection<? extends T> elements) { return new ArrayList<>(elements); }
}
