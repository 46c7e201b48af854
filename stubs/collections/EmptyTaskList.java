// Adapter: collections.EmptyTaskList.EMPTY is Kotlin's empty list (kotlin.collections.EmptyList,
// internal) under the name the first commit reads it by; it hands on to CollectionsKt.emptyList().
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyTaskList {
    private EmptyTaskList() {}

    public static final List EMPTY = CollectionsKt.emptyList();
}
