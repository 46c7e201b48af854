package runnables;

import com.symelor.tasks.ui.fragments.ThemesFragment;

/**
 * Restores the themes screen's scroll position; kind 3 is the one the screen posts, with the
 * position its view model kept.
 */
public final class ScrollRestoreRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public ScrollRestoreRunnable(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            ThemesFragment fragment = (ThemesFragment) target;
            fragment.binding.nestedScrollView.scrollTo(0, value);
        }
    }
}
