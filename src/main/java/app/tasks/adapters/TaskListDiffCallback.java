/*
 * Lets DiffUtil match task lists by list id and rebind a matched row only when its timestamp,
 * title or serial has changed.
 */
package app.tasks.adapters;

import com.symelor.tasks.data.local.entity.TaskList;

import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

/**
 * Compares task lists using stable identity and bindable list fields.
 */
public final class TaskListDiffCallback extends ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        TaskList oldList = (TaskList) oldItem;
        TaskList newList = (TaskList) newItem;
        // A TaskList field not compared here can change without the row being rebound.
        return oldList.getTimestamp() == newList.getTimestamp() && Objects.equals(oldList.getListTitle(), newList.getListTitle()) && oldList.getSerial() == newList.getSerial();
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        TaskList oldList = (TaskList) oldItem;
        TaskList newList = (TaskList) newItem;
        // Two null ids count as the same list.
        return Objects.equals(oldList.getListId(), newList.getListId());
    }
}
