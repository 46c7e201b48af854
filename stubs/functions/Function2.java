// Adapter: functions.Function2 is Kotlin's kotlin.jvm.functions.Function2 under the name the first
// commit calls it by; an interface that adds nothing to it.
package functions;

public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
