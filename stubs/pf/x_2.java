// Adapter: pf.x_2.a is Kotlin's kotlin.Unit.INSTANCE under the name the first commit calls it by.
package pf;

import kotlin.Unit;

public final class x_2 {
    private x_2() {}

    public static final Unit a = Unit.INSTANCE;
}
