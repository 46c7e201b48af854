package clicks;

import android.view.View;

import adapters.TaskListItemListener;
import app.tasks.adapters.TaskListAdapter;
import app.tasks.adapters.TaskListViewHolder;

/**
 * Click on a task list's card (kind 2): the card's list, read at the row's position at click
 * time, gets its options, as from the card's more icon.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final TaskListViewHolder holder;
    public final TaskListAdapter adapter;

    public ViewClickListener(int kind, TaskListViewHolder holder, TaskListAdapter adapter) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read on each click, so one attached after binding still gets the click.
        TaskListItemListener listener = adapter.listener;
        // With no listener attached the click does nothing.
        if (listener != null) {
            // The position is read at click time, not at bind time, so a card that has moved since
            // binding still opens its own list.
            listener.showPopupMenu(adapter.getItem(holder.getAdapterPosition()), view);
        }
    }
}
