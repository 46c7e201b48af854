package app.tasks.callbacks;

import com.symelor.tasks.ui.activities.MainActivity;

/**
 * Holds a reference to the main activity.
 */
public final class PermissionRequestListener {

    /**
     * Set once in the constructor and never reassigned.
     */
    public final MainActivity activity;

    public PermissionRequestListener(MainActivity activity) {
        this.activity = activity;
    }
}
