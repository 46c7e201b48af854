/*
 * Lets ListAdapter's DiffUtil match task snapshots by task id and compare their fields to decide
 * whether a matched row must be rebound.
 */
package app.tasks.adapters;

import com.symelor.tasks.data.local.entity.Task;

import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

/**
 * Compares task rows using both stable identity and bindable task fields.
 */
public final class TaskDiffCallback extends ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        Task oldTask = (Task) oldItem;
        Task newTask = (Task) newItem;
        // Covers every field TaskViewHolder.bind reads, plus timestamp, list id and serial. A
        // change in selected alone, say from 0 to 1, still rebinds the row so its radio button
        // updates.
        return oldTask.getTimestamp() == newTask.getTimestamp() && Objects.equals(oldTask.getListId(), newTask.getListId()) && oldTask.getSerial() == newTask.getSerial() && Objects.equals(oldTask.getTaskTitle(), newTask.getTaskTitle()) && Objects.equals(oldTask.getTaskNote(), newTask.getTaskNote()) && oldTask.getDatePickerMillis() == newTask.getDatePickerMillis() && oldTask.getTimePickerMillis() == newTask.getTimePickerMillis() && oldTask.getStatus() == newTask.getStatus() && oldTask.getStarred() == newTask.getStarred() && oldTask.getSnoozed() == newTask.getSnoozed() && oldTask.getSelected() == newTask.getSelected();
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        Task oldTask = (Task) oldItem;
        Task newTask = (Task) newItem;
        // Objects.equals makes two null ids count as the same item.
        return Objects.equals(oldTask.getTaskId(), newTask.getTaskId());
    }
}
