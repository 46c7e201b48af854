// Adapter: s1_2 is a class merged from several libraries' classes under one name; built with (0, 0)
// it is Kotlin's NoWhenBranchMatchedException, which it hands on to.
package androidx.datastore.preferences.protobuf;

import kotlin.NoWhenBranchMatchedException;

public class s1_2 extends NoWhenBranchMatchedException {
    public s1_2(int kind, int unused) { super(); }
}
