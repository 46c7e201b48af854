/*
 * Reacts to clicks for a TaskListFragment and picks the action by an index fixed at construction.
 * Index 0 hides the sort header and stores the default sort both in shared preferences and in the
 * fragment's view model. Every other index opens a link taken from string resources in an external
 * activity.
 */
package app.task.jobs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.sync.tasks.SortMode;
import com.symelor.tasks.R;
import com.symelor.tasks.ui.MainViewModel;
import pager.FragmentPagerBinding;
import helpers.AppHelpers;

public final class FragmentClickListener implements View.OnClickListener {

    /**
     * Only 0 has its own branch in onClick; any other value, negative ones included, takes the
     * link branch.
     */
    public final int index;

    public final TaskListFragment fragment;

    public FragmentClickListener(TaskListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TaskListFragment fragment = this.fragment;
        switch (index) {
            case 0: {
                Context context = fragment.context;
                AppHelpers.clickFeedback(context, false);
                FragmentPagerBinding binding = fragment.binding;
                binding.headerSort.getRoot().setVisibility(View.GONE);
                SharedPreferences sharedPreferences = fragment.sharedPreferences;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Stored as 0, in step with the SortMode.Default set in the view model below.
                editor.putInt("pref_key_sort", 0);
                editor.apply();
                MainViewModel model = fragment.getViewModel();
                SortMode mode = SortMode.Default;
                // Pushes the mode into the view model's state so whatever observes it sees the
                // change; the preference written above keeps it for later.
                model.getSortModeState().setValue(mode);
                break;
            }
            default: {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.house_ad_link)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
                break;
            }
        }
    }
}
