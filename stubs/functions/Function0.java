// Adapter: functions.Function0 is Kotlin's kotlin.jvm.functions.Function0 under the name the first
// commit calls it by, with an Object result (raw, as the first commit uses it); it adds nothing.
package functions;

public interface Function0 extends kotlin.jvm.functions.Function0<Object> {
}
