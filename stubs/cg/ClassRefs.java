// Adapter: cg.ClassRefs is Kotlin's kotlin.jvm.internal.Reflection under the name the first commit
// calls it by; each member hands on to it.
package cg;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClassRefs {
    private ClassRefs() {}

    public static KClass kotlinClass(Class javaClass) { return Reflection.getOrCreateKotlinClass(javaClass); }
}
