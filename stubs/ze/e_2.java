// Adapter: ze.e_2 is Hilt's ActivityRetainedComponentManager lifecycle entry point under the name
// the first commit implements.
package ze;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

public interface e_2 extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {}
