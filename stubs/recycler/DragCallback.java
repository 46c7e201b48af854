// Adapter: recycler.DragCallback is recyclerview's ItemTouchHelper.SimpleCallback under the name the
// first commit calls it by, built with drag directions only (no swipe directions).
package recycler;

import androidx.recyclerview.widget.ItemTouchHelper;

public abstract class DragCallback extends ItemTouchHelper.SimpleCallback {
    public DragCallback(int dragDirs) { super(dragDirs, 0); }
}
