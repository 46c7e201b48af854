/*
 * Supplies a ViewPager2 with one TaskListFragment per entry in taskLists and puts that list's id
 * under "extra_list_id" in the fragment arguments. getItemCount reads taskLists, while getItemId
 * and containsItem read itemIds, so callers must keep the two lists the same length and in
 * matching order whenever they change them.
 */
package app.tasks.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.task.jobs.TaskListFragment;

import com.symelor.tasks.data.local.entity.TaskList;

import java.util.ArrayList;

import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Pager adapter that shows one {@link TaskListFragment} page per task list, keyed by stable item ids.
 */
public final class TaskListPagerAdapter extends FragmentStateAdapter {
    public ArrayList<TaskList> taskLists;
    public final ArrayList<Long> itemIds;

    public TaskListPagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        taskLists = new ArrayList<>();
        itemIds = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return taskLists.size();
    }

    @Override
    public final long getItemId(int position) {
        // Throws IndexOutOfBoundsException when itemIds is shorter than taskLists.
        return ((Number) itemIds.get(position)).longValue();
    }

    @Override
    public final boolean containsItem(long itemId) {
        return this.itemIds.contains(Long.valueOf(itemId));
    }

    @Override
    public final Fragment createFragment(int position) {
        // A new fragment is built each time FragmentStateAdapter asks for one.
        TaskListFragment builtFragment = new TaskListFragment();
        Bundle extras = new Bundle();
        extras.putString("extra_list_id", taskLists.get(position).getListId());
        builtFragment.setArguments(extras);
        return builtFragment;
    }

    public final TaskList getTaskList(int index) {
        return taskLists.get(index);
    }
}
