package app.tasks.adapters;

import android.content.Context;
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
        super((LinearLayoutCompat) binding.root);
        adapter = taskAdapter;
        container = (LinearLayoutCompat) binding.containerSeparator;
        MaterialCardView cardView = (MaterialCardView) binding.cardView;
        checkBox = (MaterialCheckBox) binding.chkTask;
        radioButton = (MaterialRadioButton) binding.radioTask;
        titleView = (MaterialTextView) binding.tvTask;
        noteView = (MaterialTextView) binding.tvNote;
        dueDateView = (MaterialTextView) binding.tvDuedate;
        reminderIcon = (ImageView) binding.ivReminder;
        starIcon = (ImageView) binding.ivStar;
        dueIndicator = binding.ivDueIndicator;
        int displayMode = taskAdapter.displayMode;
        Context context = taskAdapter.context;
        // Modes 300 to 302 get a white translucent card and 303 a black one; every other mode
        // keeps the layout's background.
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

        cardView.setOnClickListener(new TaskClickListener(taskAdapter, this, binding, 2));
        // Kind 0 handles the check box and kind 1 the star; the listener switches on this number.
        checkBox.setOnClickListener(new app.tasks.adapters.TaskClickListener(taskAdapter, this, 0));
        starIcon.setOnClickListener(new app.tasks.adapters.TaskClickListener(taskAdapter, this, 1));
        DispatchClickListener data = new DispatchClickListener(taskAdapter, 2);
        binding.ivClear.setOnClickListener(data);
    }

    public final void bind(Task task, boolean showContainer) {
        TaskAdapter adapter1 = this.adapter;
        ActionMode dialogController = adapter1.viewModel.getActionMode();
        MaterialRadioButton radioButton1 = this.radioButton;
        MaterialCheckBox checkBox1 = this.checkBox;
        ImageView starIcon1 = this.starIcon;
        // While a selection mode is active, rows show a radio button instead of the check box.
        if (dialogController != null) {
            checkBox1.setVisibility(View.INVISIBLE);
            radioButton1.setVisibility(View.VISIBLE);
            starIcon1.setEnabled(false);
            // Selection is shown as checked only when the selected flag is exactly 1.
            radioButton1.setChecked(task != null && task.getSelected() == 1);
        } else {
            checkBox1.setVisibility(View.VISIBLE);
            radioButton1.setVisibility(View.INVISIBLE);
            starIcon1.setEnabled(true);
        }

        // Only the first completed row shows the separator container; others hide it entirely with
        // GONE.
        int x = showContainer ? View.VISIBLE : View.GONE;
        container.setVisibility(x);
        checkBox.setChecked(task != null && task.getStatus() == 1);
        Long time0 = null;
        String val = (task != null) ? task.getTaskTitle() : null;
        TextView title1 = titleView;
        title1.setText(val);
        if (task != null && task.getStatus() == 1) {
            // 17 is strike-through plus anti-alias, marking completed tasks; 1 keeps anti-alias
            // only.
            title1.setPaintFlags(17);
        } else {
            title1.setPaintFlags(1);
        }

        val = (task != null) ? task.getTaskNote() : null;
        MaterialTextView note1 = noteView;
        if (val != null && task.getTaskNote().length() != 0) {
            note1.setVisibility(View.VISIBLE);
            note1.setText(task.getTaskNote());
            // With a note present the title is held to one line so the row keeps a compact height.
            title1.setMaxLines(1);
            if (task.getStatus() == 1) {
                note1.setPaintFlags(17);
            } else {
                note1.setPaintFlags(1);
            }
        } else {
            note1.setVisibility(View.GONE);
            title1.setMaxLines(Integer.MAX_VALUE);
        }

        MaterialTextView due1 = dueDateView;
        if (task != null && task.getStatus() == 1) {
            due1.setVisibility(View.GONE);
        } else if (task != null && task.getDatePickerMillis() == 0L) {
            due1.setVisibility(View.GONE);
        } else {
            due1.setVisibility(View.VISIBLE);
            due1.setPaintFlags(1);
            long time = 0L;
            if (task != null) {
                time = task.getTimePickerMillis();
            }

            // The time picker value takes precedence; when it is 0 the date picker value is shown
            // instead.
            due1.setText(AppHelpers.formatMillis(AppHelpers.dateTimeFormat(adapter1.preferences, time), task != null && task.getTimePickerMillis() == 0L ? task.getDatePickerMillis() : (task != null ? task.getTimePickerMillis() : 0L)));
        }

        ImageView remind1 = reminderIcon;
        if (task != null && task.getStatus() == 1) {
            remind1.setVisibility(View.GONE);
        } else if (task != null && task.getTimePickerMillis() == 0L) {
            remind1.setVisibility(View.GONE);
        } else {
            if (task != null) {
                time0 = task.getTimePickerMillis();
            }
            // A null task reaches this branch, since both earlier null checks fail for it, and
            // stops here.
            Intrinsics.checkNotNull(time0);
            // The bell shows only for a reminder still in the future; a past reminder shows the
            // snooze icon only if the task is snoozed.
            if (time0 > AppHelpers.currentTimeMillis()) {
                remind1.setVisibility(View.VISIBLE);
                remind1.setImageResource(R.drawable.vd_bell);
            } else if (task.getSnoozed() == 1) {
                remind1.setVisibility(View.VISIBLE);
                remind1.setImageResource(R.drawable.vd_snooze);
            } else {
                remind1.setVisibility(View.GONE);
            }
        }

        ImageView due0 = dueIndicator;
        // Unlike the checks above, this part assumes a non-null task and throws otherwise.
        if (task.getStatus() == 1) {
            due0.setVisibility(View.INVISIBLE);
        } else if (task.getDatePickerMillis() == 0L) {
            due0.setVisibility(View.INVISIBLE);
        } else {
            // Overdue when the effective due moment, time if set else date, is before now; the
            // marker uses INVISIBLE so the row layout does not shift.
            x = (task.getTimePickerMillis() == 0L ? task.getDatePickerMillis() : task.getTimePickerMillis()) < AppHelpers.currentTimeMillis() ? View.VISIBLE : View.INVISIBLE;
            due0.setVisibility(x);
        }

        if (task.getStatus() == 1) {
            starIcon.setVisibility(View.GONE);
        } else {
            starIcon.setVisibility(View.VISIBLE);
            if (task.getStarred() == 1) {
                // Display mode 199 uses a separate filled star drawable.
                starIcon.setImageDrawable(ContextCompat.getDrawable(adapter1.context, adapter1.displayMode == 199 ? R.drawable.vd_star_filled_material_you : R.drawable.vd_star_filled));
            } else {
                starIcon.setImageDrawable(ContextCompat.getDrawable(adapter1.context, R.drawable.vd_star_outline));
            }
        }
    }
}
