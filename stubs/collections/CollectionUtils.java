// Adapter: collections.CollectionUtils is Kotlin's kotlin.collections.CollectionsKt under the name
// the first commit calls it by; each member hands on to it.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static <T> List<T> toList(Iterable<? extends T> iterable) { return CollectionsKt.toList(iterable); }
}
