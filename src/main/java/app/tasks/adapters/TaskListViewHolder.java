/*
 * Keeps a task-list row's title and count views for later writes, and wires the row's clicks once
 * when built. The card gets a ViewClickListener of kind 2 and the more icon a TaskClickListener of
 * kind 1, and both are given this holder and the adapter.
 */
package app.tasks.adapters;

import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import clicks.ViewClickListener;

import app.tasks.callbacks.TaskClickListener;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import viewbinding.TaskListItemBinding;

/**
 * View holder that renders a task-list summary and handles row interactions.
 */
public final class TaskListViewHolder extends ViewHolder {
    public static final int DEFAULT_STATE = 0;
    public final MaterialTextView titleView;
    public final MaterialTextView totalTasksView;

    public TaskListViewHolder(TaskListAdapter taskListAdapter, TaskListItemBinding binding) {
        super(binding.root);
        MaterialCardView cardViewTasklist = binding.cardViewTasklist;
        titleView = binding.tvTasklist;
        totalTasksView = binding.tvTotalTasks;
        ImageView ivMore = binding.ivMore;
        cardViewTasklist.setOnClickListener(new ViewClickListener(2, this, taskListAdapter));
        // The icon itself is passed to its listener along with the holder and adapter.
        ivMore.setOnClickListener(new TaskClickListener(this, taskListAdapter, ivMore, 1));
    }
}
