// Adapter: ze.c_2 is Hilt's ActivityRetainedComponentManager builder entry point under the name the
// first commit implements.
package ze;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

public interface c_2 extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {}
