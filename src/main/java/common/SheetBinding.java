package common;

import android.view.View;

/**
 * View binding shared by the two-button sheets (request notifications, sync tasks): the root and
 * its two buttons, in the order their callers look them up; type tells the sheets apart.
 */
public final class SheetBinding {
    public final View root;
    public final View first;
    public final View second;
    public final int type;

    /**
     * first and second follow each caller's lookup order, not a fixed pair of ids.
     */
    public SheetBinding(View root, View first, View second, int type) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.type = type;
    }

    /**
     * Returns the same view as the root field.
     */
    public final View rootView() {
        return root;
    }
}
