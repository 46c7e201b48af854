// Adapter: uf.i_2 is Kotlin's kotlin.coroutines.jvm.internal.SuspendLambda under the name the first
// commit calls it by.
package uf;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i_2 extends SuspendLambda {
    public i_2(int arity, Continuation<Object> completion) { super(arity, completion); }
}
