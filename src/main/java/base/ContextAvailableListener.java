package base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.tasks.callbacks.BaseActivity;

/**
 * Injects an activity as soon as it has a context, before its onCreate runs.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final BaseActivity activity;
    public final int tag;

    public ContextAvailableListener(BaseActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Runs as soon as the activity has a context, so its injected members are set before its
        // onCreate uses them.
        activity.injectActivity();
    }
}
