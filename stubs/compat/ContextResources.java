// Adapter: compat.ContextResources is androidx.core's ContextCompat under the name the first commit
// calls it by; each member hands on to it.
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class ContextResources {
    private ContextResources() {}

    public static Drawable getDrawable(Context context, int id) { return ContextCompat.getDrawable(context, id); }

    public static int getColor(Context context, int id) { return ContextCompat.getColor(context, id); }
}
