// Adapter: pb.DbUtil.findChildViewById is a view's look-up of a child by id (as pb.b_2.x) under
// the name the first commit calls it by.
package pb;

import android.view.View;

public final class DbUtil {
    private DbUtil() {}

    public static View findChildViewById(View root, int id) { return root.findViewById(id); }
}
