/*
 * A snackbar callback that only keeps a reference to the main fragment and overrides none of the
 * callback's events.
 */
package app.task.jobs;

import com.symelor.tasks.ui.fragments.MainFragment;

import com.google.android.material.snackbar.Snackbar;

public final class MainFragmentHolder extends Snackbar.Callback {
    public final MainFragment fragment;

    public MainFragmentHolder(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
}
