// Stand-in: refs.IntHolder is Kotlin's Ref.IntRef under another name the first commit holds it by:
// the same holder as cg.u_2, whose element `a` it shares.
package refs;

public final class IntHolder extends cg.u_2 {}
