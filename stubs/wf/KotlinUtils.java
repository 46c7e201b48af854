// Adapter: wf.KotlinUtils is Kotlin's kotlin.jvm.internal.Intrinsics, and androidx.core's
// WindowCompat, under the name the first commit calls them by; each member hands on to them.
package wf;

import android.view.Window;

import androidx.core.view.WindowCompat;

import kotlin.jvm.internal.Intrinsics;

public final class KotlinUtils {
    private KotlinUtils() {}

    public static void checkNotNullParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void throwUninitializedPropertyAccessException(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }

    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) { WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows); }
}
