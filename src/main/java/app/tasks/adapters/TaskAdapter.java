/*
 * Turns the current list of Task objects into RecyclerView rows, and the TaskDiffCallback given to
 * the constructor does the diffing. onCreateViewHolder inflates the row layout, checks that each
 * required child view exists and wraps them in a binding and a TaskViewHolder. onBindViewHolder
 * picks a view type and has the holder bind the task with or without the separator container. The
 * view type depends on countIncomplete, which rescans the whole list on each call. The context,
 * display mode, view model and preferences are public so that TaskViewHolder can read them while
 * styling and binding rows.
 */
package app.tasks.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.symelor.tasks.R;
import com.symelor.tasks.data.local.entity.Task;
import com.symelor.tasks.ui.MainViewModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import android.preference.PreferenceManager;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import databinding.RecyclerViewItemTaskBinding;

import com.symelor.tasks.ui.fragments.MainFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

/**
 * RecyclerView adapter that renders task rows.
 *
 * <p>Open tasks come first; the first completed row is bound with the separator container visible.
 */
public final class TaskAdapter extends ListAdapter {
    /**
     * Null until onAttachedToRecyclerView stores the view this adapter was attached to.
     */
    public RecyclerView recyclerView;
    public MainFragment listener;
    public MainFragment taskActionListener;
    public final Context context;
    /**
     * Read by TaskViewHolder: 300 to 302 give the card a translucent white background, 303 a
     * translucent black one, and 199 picks the Material You filled star.
     */
    public final int displayMode;
    /**
     * When its action mode is non-null, every bound row switches to the selection look.
     */
    public final MainViewModel viewModel;
    public final SharedPreferences preferences;

    public TaskAdapter(Context context, TaskDiffCallback diffCallback, int displayMode, MainViewModel viewModel) {
        super(diffCallback);
        this.context = context;
        this.displayMode = displayMode;
        this.viewModel = viewModel;
        // Opening the default-named file in MODE_PRIVATE gives the same preferences that
        // PreferenceManager.getDefaultSharedPreferences would return; bind passes them to
        // AppHelpers.dateTimeFormat when formatting due dates.
        this.preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    // View type 2 marks the first completed task, which directly follows the open ones.
    @Override
    public final int getItemViewType(int position) {
        // Returns 2 only when the row's index equals the number of open (status 0) tasks and the
        // task there is completed (status 1). For example, with statuses [0, 0, 1, 1]
        // countIncomplete is 2, so position 2 gets type 2 and positions 0, 1 and 3 get type 1. If
        // every task is open, no position equals the count, so no row gets type 2.
        return position == this.countIncomplete() && this.getItem(position).getStatus() == 1 ? 2 : 1;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // The type is recomputed from the current list rather than read from the holder, and since
        // getItemViewType returns only 1 or 2, every bind goes through one of the two cases below.
        int viewType = this.getItemViewType(position);
        switch(viewType) {
            case 1:
                Task currentItem = this.getItem(position);
                ((TaskViewHolder)holder).bind(currentItem, false);
                return;
            case 2:
                Task firstCompletedItem = this.getItem(position);
                ((TaskViewHolder)holder).bind(firstCompletedItem, true);
                break;
            default:
                return;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to the parent itself; the
        // root must be a LinearLayoutCompat for the cast in the binding call below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item_task, parent, false);
        // missingId is moved to each id just before that id is looked up. When a lookup returns
        // null, the chain falls through with missingId naming the absent view; if tv_note is
        // missing, for instance, the exception reports tv_note.
        int missingId = R.id.card_view;
        MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_view);
        if (card != null) {
            missingId = R.id.chk_task;
            MaterialCheckBox chk = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.chk_task);
            if (chk != null) {
                missingId = R.id.container_separator;
                LinearLayoutCompat separator = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.container_separator);
                if (separator != null) {
                    missingId = R.id.iv_clear;
                    ImageView clear = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_clear);
                    if (clear != null) {
                        missingId = R.id.iv_due_indicator;
                        ImageView dueIndicator = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_due_indicator);
                        if (dueIndicator != null) {
                            missingId = R.id.iv_reminder;
                            ImageView reminder = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_reminder);
                            if (reminder != null) {
                                missingId = R.id.iv_star;
                                ImageView star = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_star);
                                if (star != null) {
                                    missingId = R.id.layout_task;
                                    LinearLayoutCompat root = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.layout_task);
                                    if (root != null) {
                                        missingId = R.id.radio_task;
                                        MaterialRadioButton radio = (MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.radio_task);
                                        if (radio != null) {
                                            missingId = R.id.tv_completed;
                                            MaterialTextView completedText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_completed);
                                            if (completedText != null) {
                                                missingId = R.id.tv_duedate;
                                                MaterialTextView dateTv = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_duedate);
                                                if (dateTv != null) {
                                                    missingId = R.id.tv_note;
                                                    MaterialTextView note = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_note);
                                                    if (note != null) {
                                                        missingId = R.id.tv_task;
                                                        MaterialTextView titleTv = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_task);
                                                        if (titleTv != null) {
                                                            RecyclerViewItemTaskBinding binding = new RecyclerViewItemTaskBinding((LinearLayoutCompat)view, card, chk, separator, clear, dueIndicator, reminder, star, root, radio, completedText, dateTv, note, titleTv);
                                                            return new TaskViewHolder(this, binding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName expands the id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    // The row listeners read the task at a holder's position.
    @Override
    public final Task getItem(int position) {
        // The cast assumes every submitted item is a Task; any other object throws
        // ClassCastException here.
        return (Task) super.getItem(position);
    }

    /**
     * Counts tasks whose status is exactly 0; an empty list gives 0, and tasks with any other
     * status are not counted.
     */
    public final int countIncomplete() {
        List currentList = this.getCurrentList();
        int count = 0;
        int size = currentList.size();
        for (int index = 0; index < size; ++index) {
            Object element = currentList.get(index);
            // A null entry throws NullPointerException here instead of being skipped.
            Intrinsics.checkNotNull(element);
            if (((Task) element).getStatus() == 0) {
                ++count;
            }
        }

        return count;
    }
}
