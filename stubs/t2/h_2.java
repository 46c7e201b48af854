// Adapter: t2.h_2 is androidx.core's ContextCompat under the name the first commit calls it by.
package t2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class h_2 {
    private h_2() {}

    public static Drawable getDrawable(Context context, int id) { return ContextCompat.getDrawable(context, id); }
}
