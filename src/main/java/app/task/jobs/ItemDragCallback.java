/*
 * Lets the user reorder rows by dragging, either on the list management screen or in a single task
 * list, depending on which constructor is used. Each drag step rewrites the adapter's list in
 * onMove. When the user lets go, clearView launches a coroutine in the owning fragment's lifecycle
 * scope that saves the order. Swipe directions are zero, so onSwiped has no work.
 */
package app.task.jobs;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.symelor.tasks.ui.fragments.ManageTaskListsFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class ItemDragCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * 0 means the list manager and 1 means a task list. clearView casts target back to the
     * matching fragment type, so the type and the target must stay in step.
     */
    public final int type;
    public final SwitchingFragmentBase target;

    public ItemDragCallback(ManageTaskListsFragment manageTaskListsFragment) {
        // These flags are passed to SimpleCallback as drag directions, with no swipe directions;
        // lists move in all four directions, tasks only up and down.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0);
        this.type = 0;
        this.target = manageTaskListsFragment;
    }

    public ItemDragCallback(TaskListFragment taskListFragment) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.type = 1;
        this.target = taskListFragment;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int type = this.type;
        SwitchingFragmentBase fragment = this.target;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                super.clearView(recyclerView, viewHolder);
                ManageTaskListsFragment manageTaskListsFragment = (ManageTaskListsFragment) fragment;
                // The reorder job runs in the fragment's lifecycle scope and is cancelled with it,
                // so clearView returns at once.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(manageTaskListsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskListReorderer(manageTaskListsFragment, null));
                return;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                super.clearView(recyclerView, viewHolder);
                TaskListFragment taskListFragment = (TaskListFragment) fragment;
                // Saves the new order of the open tasks once the interaction ends.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(taskListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SaveTaskOrderContinuation(taskListFragment).invoke(continuation));
                return;
        }
    }

    /**
     * Moves the dragged row to the target's place in the adapter's list; the new order is saved
     * when the drag ends, in clearView.
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        ListAdapter adapter = (ListAdapter) recyclerView.getAdapter();
        // getCurrentList is read-only, and ListAdapter ignores a resubmit of the same list object,
        // so the move is made on a fresh copy.
        ArrayList items = new ArrayList(adapter.getCurrentList());
        // Removing first shifts later items left, and inserting at the target index then lands the
        // row there. For [A, B, C] dragged from 0 to 2, remove gives [B, C] and add(2, A) gives
        // [B, C, A].
        items.add(target.getAdapterPosition(), items.remove(viewHolder.getAdapterPosition()));
        adapter.submitList(items);
        // Returning true tells ItemTouchHelper the move was applied, so the drag continues from
        // the new position.
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
