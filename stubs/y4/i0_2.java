// Adapter: y4.i0_2 is recyclerview's ItemTouchHelper under the name the first commit calls it by;
// i is its attachToRecyclerView.
package y4;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class i0_2 extends ItemTouchHelper {
    public i0_2(ItemTouchHelper.Callback callback) { super(callback); }

    public final void i(RecyclerView recyclerView) { attachToRecyclerView(recyclerView); }
}
