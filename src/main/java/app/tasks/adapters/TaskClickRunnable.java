package app.tasks.adapters;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Deferred refresh of the task row at the holder's current adapter position.
 */
public final class TaskClickRunnable implements Runnable {
    public final int kind;
    public final TaskAdapter adapter;
    public final TaskViewHolder viewHolder;

    public TaskClickRunnable(TaskAdapter adapter, TaskViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ViewHolder holder = this.viewHolder;
        Adapter taskAdapter = this.adapter;
        // Both branches refresh the same single row; kind only selects which caller scheduled it.
        switch (kind) {
            case 0:
                {
                    // Read when the runnable runs, not when it was posted, so the row that has
                    // moved in the meantime is still refreshed; a holder no longer bound yields
                    // NO_POSITION (-1) and has no row to refresh.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    taskAdapter.notifyItemRangeChanged(position, 1, null);
                    return;
                }
            default:
                {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    taskAdapter.notifyItemRangeChanged(position, 1, null);
                    return;
                }
        }
    }
}
