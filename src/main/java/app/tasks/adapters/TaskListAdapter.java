package app.tasks.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelor.tasks.R;
import com.symelor.tasks.data.local.entity.TaskList;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import coroutines.Dispatchers;

import recyclerview.ListAdapter;
import recyclerview.ViewHolder;

import app.sync.tasks.TaskDao;

import viewlookup.ViewLookup;

import kotlinhelpers.KotlinHelpers;

import coroutinebuilders.CoroutineBuilders;

import viewbinding.TaskListItemBinding;

public final class TaskListAdapter extends ListAdapter {
    public ListenerHolder2 listener;
    public final Context context;
    public final TaskDao taskRepository;

    public TaskListAdapter(Context context, TaskListDiffCallback diffCallback, TaskDao taskRepo) {
        super(diffCallback);
        this.context = context;
        this.taskRepository = taskRepo;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        TaskListViewHolder vh = (TaskListViewHolder) holder;
        TaskList taskList = (TaskList) getItem(position);
        // The row's text is filled in by a coroutine started on the IO dispatcher.
        CoroutineBuilders.launch(KotlinHelpers.createScope(Dispatchers.IO), null, 0, new TaskListDeleteContinuation(this, taskList, vh, null), 3);
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item_tasklist, parent, false);
        MaterialCardView cardView = (MaterialCardView) view;
        // Tracks the id being looked up so the exception below names the first view that was not
        // found.
        int missingId = R.id.iv_more;
        ImageView ivMore = (ImageView) ViewLookup.findChildViewById(view, missingId);
        if (ivMore != null) {
            missingId = R.id.tv_tasklist;
            MaterialTextView tvTaskListTitle = (MaterialTextView) ViewLookup.findChildViewById(view, missingId);
            if (tvTaskListTitle != null) {
                missingId = R.id.tv_total_tasks;
                MaterialTextView tvTaskTotal = (MaterialTextView) ViewLookup.findChildViewById(view, missingId);
                if (tvTaskTotal != null) {
                    // The card is passed twice because the layout root is itself the card that
                    // takes clicks.
                    TaskListItemBinding binding = new TaskListItemBinding(cardView, cardView, ivMore, tvTaskListTitle, tvTaskTotal, 4);
                    return new TaskListViewHolder(this, binding);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
