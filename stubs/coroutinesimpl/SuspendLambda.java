// Adapter: coroutinesimpl.SuspendLambda is Kotlin's kotlin.coroutines.jvm.internal.SuspendLambda
// under the name the first commit calls it by.
package coroutinesimpl;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation<Object> completion) { super(arity, completion); }
}
