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
    public final Continuation create(Object obj, Continuation continuation) {
        return new DefaultListsCoroutine(app, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DefaultListsCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                label = 1;
                if (DefaultListsKt.addDefaultLists(app, this) == suspended) {
                    return suspended;
                }
                break;
            default:
                ResultKt.throwOnFailure(obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
