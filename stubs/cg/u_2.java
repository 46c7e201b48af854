// Stand-in: cg.u_2 is Kotlin's kotlin.jvm.internal.Ref.IntRef (a final class, so it can't be
// extended) under the name the first commit holds it by; `a` is its element.
package cg;

public class u_2 implements java.io.Serializable {
    public int a;
}
