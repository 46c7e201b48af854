package startup;

import com.symelor.tasks.Tasks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine run once at start-up: gives a store without task lists the default lists.
 */
public final class DefaultListsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Tasks app;
    public int label;

    public DefaultListsCoroutine(Tasks app, Continuation continuation) {
        super(2, continuation);
        this.app = app;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DefaultListsCoroutine(app, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DefaultListsCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (DefaultListsKt.addDefaultLists(app, this) == suspended) {
                    return suspended;
                }
                break;
            default:
                ResultKt.throwOnFailure(result);
                break;
        }
        return Unit.INSTANCE;
    }
}
