/*
 * Writes a list's title and a ready-made count string into a TaskListViewHolder, packaged as a
 * two-argument Kotlin suspend lambda so it can run as a coroutine body. create copies the holder,
 * list and text into a new instance for each run. invoke builds that instance and runs its body at
 * once, and invokeSuspend does the writes without suspending.
 */
package app.tasks.adapters;

import com.symelor.tasks.data.local.entity.TaskList;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Writes a task list's title and its task count text into the row's views.
 */
public final class TaskListTitleBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaskListViewHolder viewHolder;
    public final TaskList taskList;
    public final String countText;

    public TaskListTitleBinder(TaskListViewHolder viewHolder, TaskList taskList, String countText, Continuation continuation) {
        super(2, continuation);
        this.viewHolder = viewHolder;
        this.taskList = taskList;
        this.countText = countText;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TaskList taskList = this.taskList;
        String countText = this.countText;
        return new TaskListTitleBinder(this.viewHolder, taskList, countText, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        TaskListTitleBinder binder = (TaskListTitleBinder) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        binder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendedOperation = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before any view is touched.
        ResultKt.throwOnFailure(result);
        String listTitle = this.taskList.getListTitle();
        TaskListViewHolder holder = this.viewHolder;
        // These setText calls change views, so the coroutine running this must be on the main
        // thread; Android rejects view changes from other threads.
        holder.titleView.setText(listTitle);
        holder.totalTasksView.setText(this.countText);
        return Unit.INSTANCE;
    }
}
