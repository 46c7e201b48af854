/*
 * Binds one Task into a task row and wires the row's clicks when the holder is created. The
 * constructor sets the card background from the adapter's display mode and attaches listeners to
 * the card, check box, star and clear icon. bind is called from TaskAdapter.onBindViewHolder and
 * sets each view's visibility and text from the task, the view model's action mode, the stored
 * date and time millis and the current time. Its flag shows the separator container for the first
 * completed row.
 */
package app.tasks.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import helpers.AppHelpers;

import com.symelor.tasks.R;
import com.symelor.tasks.data.local.entity.Task;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.appcompat.view.ActionMode;

import androidx.core.content.ContextCompat;

import databinding.RecyclerViewItemTaskBinding;

import kotlin.jvm.internal.Intrinsics;

import app.tasks.callbacks.DispatchClickListener;
import app.tasks.callbacks.TaskClickListener;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * View holder that binds task rows and wires click handlers for check, star, and selection actions.
 */
public final class TaskViewHolder extends ViewHolder {
    public static final int DEFAULT_STATE = 0;
    public final TaskAdapter adapter;
    public final LinearLayoutCompat container;
    public final MaterialCheckBox checkBox;
    public final MaterialRadioButton radioButton;
    public final MaterialTextView titleView;
    public final MaterialTextView noteView;
    public final MaterialTextView dueDateView;
    public final ImageView reminderIcon;
    public final ImageView starIcon;
    public final ImageView dueIndicator;

    public TaskViewHolder(TaskAdapter taskAdapter, RecyclerViewItemTaskBinding binding) {
        super(binding.root);
        adapter = taskAdapter;
        container = binding.containerSeparator;
        MaterialCardView cardView = binding.cardView;
        checkBox = binding.chkTask;
        radioButton = binding.radioTask;
        titleView = binding.tvTask;
        noteView = binding.tvNote;
        dueDateView = binding.tvDuedate;
        reminderIcon = binding.ivReminder;
        starIcon = binding.ivStar;
        dueIndicator = binding.ivDueIndicator;
        int displayMode = taskAdapter.displayMode;
        Context context = taskAdapter.context;
        // Modes 300 to 302 give a translucent white card and 303 a translucent black one; any
        // other mode keeps the layout's own background.
        switch (displayMode) {
            case 300:
            case 301:
            case 302:
                cardView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_card_translucent_white));
                break;
            case 303:
                cardView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_card_translucent_black));
                break;
            default:
                break;
        }

        // Two different TaskClickListener classes are used here. The card's comes from
        // app.tasks.callbacks and also gets the binding, while the check box (kind 0) and star
        // (kind 1) use the one in this package.
        cardView.setOnClickListener(new TaskClickListener(taskAdapter, this, binding, 2));
        checkBox.setOnClickListener(new app.tasks.adapters.TaskClickListener(taskAdapter, this, 0));
        starIcon.setOnClickListener(new app.tasks.adapters.TaskClickListener(taskAdapter, this, 1));
        // The clear icon's listener gets only the adapter, not this holder.
        DispatchClickListener clearListener = new DispatchClickListener(taskAdapter, 2);
        binding.ivClear.setOnClickListener(clearListener);
    }

    public final void bind(Task task, boolean showContainer) {
        TaskAdapter taskAdapter = this.adapter;
        ActionMode actionMode = taskAdapter.viewModel.getActionMode();
        MaterialRadioButton radio = this.radioButton;
        MaterialCheckBox check = this.checkBox;
        ImageView star = this.starIcon;
        // While a selection mode is active, rows show a radio button instead of the check box.
        if (actionMode != null) {
            check.setVisibility(View.INVISIBLE);
            radio.setVisibility(View.VISIBLE);
            // Starring is disabled while selecting, and the radio is checked only when the task's
            // selected flag is 1.
            star.setEnabled(false);
            radio.setChecked(task != null && task.getSelected() == 1);
        } else {
            check.setVisibility(View.VISIBLE);
            radio.setVisibility(View.INVISIBLE);
            star.setEnabled(true);
        }

        // Only the first completed row, marked by TaskAdapter with view type 2, shows the
        // separator; every other row hides it with GONE so it takes no space.
        int visibility = showContainer ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
        // Status 1 means completed; any other status leaves the box unchecked.
        checkBox.setChecked(task != null && task.getStatus() == 1);
        Long reminderTime = null;
        String text = (task != null) ? task.getTaskTitle() : null;
        TextView title = titleView;
        title.setText(text);
        if (task != null && task.getStatus() == 1) {
            // Strike-through plus anti-alias marks completed tasks; the others keep anti-alias
            // only.
            title.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            title.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        }

        text = (task != null) ? task.getTaskNote() : null;
        MaterialTextView note = noteView;
        // A note is shown only when it is non-empty, and the title is then cut to one line; with
        // no note, the title may wrap without limit. Completed tasks strike through the note as
        // well as the title.
        if (text != null && task.getTaskNote().length() != 0) {
            note.setVisibility(View.VISIBLE);
            note.setText(task.getTaskNote());
            title.setMaxLines(1);
            if (task.getStatus() == 1) {
                note.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                note.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            }
        } else {
            note.setVisibility(View.GONE);
            title.setMaxLines(Integer.MAX_VALUE);
        }

        MaterialTextView dueDate = dueDateView;
        // The due date is hidden for completed tasks and when no date is set (datePickerMillis 0).
        // Otherwise it shows the time millis, or the date millis when no time is set: a date of D
        // with time 0 formats D. AppHelpers.dateTimeFormat picks the format from the preferences
        // and the time millis.
        if (task != null && task.getStatus() == 1) {
            dueDate.setVisibility(View.GONE);
        } else if (task != null && task.getDatePickerMillis() == 0L) {
            dueDate.setVisibility(View.GONE);
        } else {
            dueDate.setVisibility(View.VISIBLE);
            dueDate.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            long time = 0L;
            if (task != null) {
                time = task.getTimePickerMillis();
            }

            dueDate.setText(AppHelpers.formatMillis(AppHelpers.dateTimeFormat(taskAdapter.preferences, time), task != null && task.getTimePickerMillis() == 0L ? task.getDatePickerMillis() : (task != null ? task.getTimePickerMillis() : 0L)));
        }

        ImageView reminder = reminderIcon;
        // The reminder icon needs an open task with a time set. A future time shows the bell, a
        // past time with snoozed 1 shows the snooze icon, and a past time without snooze hides it.
        // So a time of now plus 60000 gives the bell, and now minus 60000 with snoozed 1 gives the
        // snooze icon.
        if (task != null && task.getStatus() == 1) {
            reminder.setVisibility(View.GONE);
        } else if (task != null && task.getTimePickerMillis() == 0L) {
            reminder.setVisibility(View.GONE);
        } else {
            if (task != null) {
                reminderTime = task.getTimePickerMillis();
            }
            Intrinsics.checkNotNull(reminderTime);
            if (reminderTime > AppHelpers.currentTimeMillis()) {
                reminder.setVisibility(View.VISIBLE);
                reminder.setImageResource(R.drawable.vd_bell);
            } else if (task.getSnoozed() == 1) {
                reminder.setVisibility(View.VISIBLE);
                reminder.setImageResource(R.drawable.vd_snooze);
            } else {
                reminder.setVisibility(View.GONE);
            }
        }

        ImageView overdueMarker = dueIndicator;
        // The overdue marker uses INVISIBLE rather than GONE, so it keeps its space. It appears
        // for an open task with a date when the due moment (the time millis, or else the date
        // millis) is earlier than now.
        if (task.getStatus() == 1) {
            overdueMarker.setVisibility(View.INVISIBLE);
        } else if (task.getDatePickerMillis() == 0L) {
            overdueMarker.setVisibility(View.INVISIBLE);
        } else {
            visibility = (task.getTimePickerMillis() == 0L ? task.getDatePickerMillis() : task.getTimePickerMillis()) < AppHelpers.currentTimeMillis() ? View.VISIBLE : View.INVISIBLE;
            overdueMarker.setVisibility(visibility);
        }

        // Completed tasks hide the star. For open ones, a starred value of 1 picks the filled
        // star, using the Material You variant when displayMode is 199, and any other value picks
        // the outline.
        if (task.getStatus() == 1) {
            starIcon.setVisibility(View.GONE);
        } else {
            starIcon.setVisibility(View.VISIBLE);
            if (task.getStarred() == 1) {
                starIcon.setImageDrawable(ContextCompat.getDrawable(taskAdapter.context, taskAdapter.displayMode == 199 ? R.drawable.vd_star_filled_material_you : R.drawable.vd_star_filled));
            } else {
                starIcon.setImageDrawable(ContextCompat.getDrawable(taskAdapter.context, R.drawable.vd_star_outline));
            }
        }
    }
}
