// Adapter: lambdas.SuspendBlock is Kotlin's kotlin.coroutines.jvm.internal.SuspendLambda under the
// name the first commit calls it by.
package lambdas;

import kotlin.coroutines.Continuation;

public abstract class SuspendBlock extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendBlock(int arity, Continuation<Object> completion) { super(arity, completion); }
}
