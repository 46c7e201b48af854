// Adapter: bg.e_2 is Kotlin's kotlin.jvm.functions.Function2 under the name the first commit calls
// it by, with Object arguments (raw, as the first commit uses it); it adds nothing.
package bg;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
