// Adapter: base.Unit is Kotlin's kotlin.Unit under the name the first commit calls it by; INSTANCE is
// kotlin.Unit.INSTANCE itself.
package base;

public final class Unit {
    private Unit() {}

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
