package app.task.jobs;

import com.symelor.tasks.ui.fragments.MainFragment;

import snackbar.SnackbarCallback;

/**
 * Snackbar callback that holds the main fragment.
 */
public final class MainFragmentHolder extends SnackbarCallback {
    public final MainFragment fragment;

    public MainFragmentHolder(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
}
