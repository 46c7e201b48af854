/*
 * Adds system window insets to a view's padding, then hands the same insets and padding object to
 * a chained listener. The bottom, start and end flags pick which insets are added. Start and end
 * insets go to the opposite padding fields in right-to-left layouts. The padding object is changed
 * in place before it is applied, so the next listener sees the summed values.
 */
package insets;

import android.view.View;

import viewsupport.ViewInsets;
import viewsupport.ViewSupport;

import java.util.WeakHashMap;

public final class InsetsApplier implements OnApplyInsetsListener {
    public boolean applyBottom;
    public boolean applyEnd;
    public boolean applyStart;
    /**
     * Cast to OnApplyInsetsListener when insets are applied, so it must hold such a listener or
     * null, or a ClassCastException is thrown.
     */
    public Object nextListener;

    public InsetsApplier() {
        nextListener = padding.PaddingMode.DEFAULT;
    }

    @Override
    public final ViewInsets applyInsets(View view, ViewInsets windowInsetsCompat, spacing.PaddingValues paddingValues) {
        boolean isLayoutRtl = helpers.AppHelpers.isLayoutRtl(view);
        if (this.applyBottom) {
            paddingValues.bottom = paddingValues.bottom + windowInsetsCompat.getBottom();
        }
        if (this.applyStart) {
            // In right-to-left layout, a start inset of 24 with end padding 8 makes end 32, and
            // the start padding stays as it was.
            if (isLayoutRtl) {
                paddingValues.end = paddingValues.end + windowInsetsCompat.getStart();
            } else {
                paddingValues.start = paddingValues.start + windowInsetsCompat.getStart();
            }
        }
        if (this.applyEnd) {
            if (isLayoutRtl) {
                paddingValues.start = paddingValues.start + windowInsetsCompat.getEnd();
            } else {
                paddingValues.end = paddingValues.end + windowInsetsCompat.getEnd();
            }
        }
        WeakHashMap viewMap = ViewSupport.viewMap;
        view.setPaddingRelative(paddingValues.start, paddingValues.top, paddingValues.end, paddingValues.bottom);
        OnApplyInsetsListener onApplyInsetsListener = (OnApplyInsetsListener) this.nextListener;
        // With no next listener, the insets come back unchanged; otherwise the next listener's
        // result is returned.
        return onApplyInsetsListener != null ? onApplyInsetsListener.applyInsets(view, windowInsetsCompat, paddingValues) : windowInsetsCompat;
    }

    // Leaves nextListener unset.
    public InsetsApplier(int ignored) {}
}
