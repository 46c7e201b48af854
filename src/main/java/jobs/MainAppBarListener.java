package jobs;

import app.premium.AppBarOffsetListener;

import com.symelor.tasks.ui.fragments.MainFragment;

/**
 * The main screen's app bar listener: the base class fades the fragment's header as the app bar
 * collapses; a change of the visible state needs nothing more on this screen.
 */
public final class MainAppBarListener extends AppBarOffsetListener {
    public final MainFragment fragment;

    public MainAppBarListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int state) {
    }
}
