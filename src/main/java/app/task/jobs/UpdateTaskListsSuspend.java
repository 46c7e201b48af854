/*
 * Kotlin suspend lambda that, given a new list of task lists, rebuilds the main fragment's pager
 * adapter contents. create makes a fresh instance bound to the same fragment and stores the
 * argument in taskLists. invoke runs that instance's invokeSuspend right away, which finishes
 * without suspending and returns Unit.
 */
package app.task.jobs;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.tasks.adapters.TaskListPagerAdapter;
import com.symelor.tasks.ui.fragments.MainFragment;

import java.util.List;
import java.util.Random;

public final class UpdateTaskListsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create and read once by invokeSuspend; it must hold a List or the cast there fails.
     */
    public Object taskLists;

    public final MainFragment fragment;

    public UpdateTaskListsSuspend(MainFragment fragment, Continuation continuation) {
        // Arity 2: the list argument plus the continuation.
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        final UpdateTaskListsSuspend updateTaskListsSuspend = new UpdateTaskListsSuspend(fragment, continuation);
        updateTaskListsSuspend.taskLists = value;
        return updateTaskListsSuspend;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((UpdateTaskListsSuspend) create((List) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any adapter change.
        ResultKt.throwOnFailure(result);
        final List newTaskLists = (List) taskLists;
        final TaskListPagerAdapter adapter = fragment.pagerAdapter;
        // With no adapter yet, the new lists are dropped and nothing else happens.
        if (adapter != null) {
            adapter.itemIds.clear();
            // fresh ids so the pager recreates every page
            for (int i = 0; i < newTaskLists.size(); i++) {
                adapter.itemIds.add(new Random().nextLong());
            }
            // Empties the old list object before the field is replaced, so any other holder of
            // that list sees it empty.
            adapter.taskLists.clear();
            // Replaced with a new list from toMutableList rather than refilled in place, so the pager holds
            // its own list.
            adapter.taskLists = (ArrayList) CollectionsKt.toMutableList(newTaskLists);
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
