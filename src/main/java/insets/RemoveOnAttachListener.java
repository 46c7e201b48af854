/*
 * A one-shot listener that removes itself on the first attach and then requests a new insets pass
 * for the view. Because it removes itself first, later attaches do nothing.
 */
package insets;

import android.view.View;

import viewsupport.ViewCompatHelper;
import viewsupport.ViewSupport;

import java.util.WeakHashMap;

public final class RemoveOnAttachListener implements View.OnAttachStateChangeListener {
    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap viewMap = ViewSupport.viewMap;
        ViewCompatHelper.requestApplyInsets(view);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }
}
