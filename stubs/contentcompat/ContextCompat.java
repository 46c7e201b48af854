// Adapter: contentcompat.ContextCompat is androidx.core's ContextCompat under the name the first
// commit calls it by; each member hands on to it.
package contentcompat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextCompat {
    private ContextCompat() {}

    public static Drawable getDrawable(Context context, int id) { return androidx.core.content.ContextCompat.getDrawable(context, id); }
}
