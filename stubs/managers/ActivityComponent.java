// Adapter: managers.ActivityComponent is Hilt's ActivityComponentManager under the name the first
// commit holds it by; build hands on to generatedComponent, getSavedStateHolder to
// getSavedStateHandleHolder.
package managers;

import android.app.Activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public class ActivityComponent extends ActivityComponentManager {
    public ActivityComponent(Activity activity) { super(activity); }

    public final Object build() { return generatedComponent(); }

    public final SavedStateHandleHolder getSavedStateHolder() { return getSavedStateHandleHolder(); }
}
