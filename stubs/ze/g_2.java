// Adapter: ze.g_2 is Hilt's component manager under the name the first commit holds it by: a
// FragmentComponentManager for a fragment, an ApplicationComponentManager for the application.
// a() hands on to generatedComponent(), c to FragmentComponentManager.findActivity.
package ze;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public final class g_2 {
    private final GeneratedComponentManager<?> manager;

    public g_2(Fragment fragment) { manager = new FragmentComponentManager(fragment); }

    public g_2(ComponentSupplier componentCreator) { manager = new ApplicationComponentManager(componentCreator); }

    public Object a() { return manager.generatedComponent(); }

    public static Context c(Context context) { return FragmentComponentManager.findActivity(context); }
}
