// Adapter: pb.DbUtil is the view-binding look-up of a child view by id under the names the first
// commit calls it by; it hands on to View.findViewById, as pb.b_2.x does.
package pb;

import android.view.View;

public final class DbUtil {
    private DbUtil() {}

    public static View findChildViewById(View root, int id) { return root.findViewById(id); }

    public static View findChildView(View root, int id) { return root.findViewById(id); }
}
