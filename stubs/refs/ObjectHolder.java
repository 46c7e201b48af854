// Stand-in: refs.ObjectHolder is Kotlin's Ref.ObjectRef under another name the first commit holds
// it by: the same holder as cg.v_2.
package refs;

public final class ObjectHolder extends cg.v_2 {}
