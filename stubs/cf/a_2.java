// Adapter: cf.a_2 is Dagger's DoubleCheck under the name the first commit calls it by; a hands on
// to DoubleCheck.provider, its result seen as a cf.c_2.
package cf;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class a_2 {
    private a_2() {}

    @SuppressWarnings("unchecked")
    public static c_2 a(c_2 delegate) {
        Provider<Object> provider = DoubleCheck.provider((Provider<Object>) delegate);
        return provider::get;
    }
}
