// Stand-in: cg.ReviewInfoHolder is Kotlin's kotlin.jvm.internal.Ref.ObjectRef (a final class) under
// another name the first commit holds it by; `value` is its element.
package cg;

public final class ReviewInfoHolder implements java.io.Serializable {
    public Object value;
}
