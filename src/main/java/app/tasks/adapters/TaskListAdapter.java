/*
 * Shows task lists as card rows in a RecyclerView, and the TaskListDiffCallback passed in does the
 * diffing. onCreateViewHolder inflates the card layout, checks its three child views and builds a
 * TaskListViewHolder that wires the row's clicks. onBindViewHolder writes no view itself. Instead
 * it launches a TaskCountLoader on the IO dispatcher and hands it this adapter, the list and the
 * holder, so that loader can reach the context and task repository kept here.
 */
package app.tasks.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelor.tasks.R;
import com.symelor.tasks.data.local.entity.TaskList;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kotlinx.coroutines.Dispatchers;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.sync.tasks.TaskDaoImpl;

import androidx.viewbinding.ViewBindings;

import adapters.TaskListItemListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import viewbinding.TaskListItemBinding;

public final class TaskListAdapter extends ListAdapter {
    public TaskListItemListener listener;
    public final Context context;
    public final TaskDaoImpl taskRepository;

    public TaskListAdapter(Context context, TaskListDiffCallback diffCallback, TaskDaoImpl taskRepo) {
        super(diffCallback);
        this.context = context;
        this.taskRepository = taskRepo;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        TaskListViewHolder vh = (TaskListViewHolder) holder;
        // The row's views are written after this method returns, so until then a recycled holder
        // still shows the text of its previous list.
        TaskList taskList = (TaskList) getItem(position);
        // The row's text is filled in by a coroutine started on the IO dispatcher.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskCountLoader(this, taskList, vh));
    }

    // Public, so the card's click listener can read the list at the row's current position.
    @Override
    public final TaskList getItem(int position) {
        return (TaskList) super.getItem(position);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item_tasklist, parent, false);
        // The layout's root is the card itself, so the same view is passed twice to the binding.
        MaterialCardView cardView = (MaterialCardView) view;
        // missingId holds the id being looked up, so the exception below names whichever of the
        // three views was absent.
        int missingId = R.id.iv_more;
        ImageView ivMore = (ImageView) ViewBindings.findChildViewById(view, missingId);
        if (ivMore != null) {
            missingId = R.id.tv_tasklist;
            MaterialTextView tvTaskListTitle = (MaterialTextView) ViewBindings.findChildViewById(view, missingId);
            if (tvTaskListTitle != null) {
                missingId = R.id.tv_total_tasks;
                MaterialTextView tvTaskTotal = (MaterialTextView) ViewBindings.findChildViewById(view, missingId);
                if (tvTaskTotal != null) {
                    TaskListItemBinding binding = new TaskListItemBinding(cardView, cardView, ivMore, tvTaskListTitle, tvTaskTotal);
                    return new TaskListViewHolder(this, binding);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
