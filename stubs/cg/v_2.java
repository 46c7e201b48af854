// Stand-in: cg.v_2 is Kotlin's kotlin.jvm.internal.Ref.ObjectRef (a final class, so it can't be
// extended) under the name the first commit holds it by; `a` is its element.
package cg;

public class v_2 implements java.io.Serializable {
    public Object a;
}
