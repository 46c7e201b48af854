// Adapter: ze.a_2 is Hilt's ActivityComponentManager.ActivityComponentBuilderEntryPoint under the
// name the first commit implements.
package ze;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public interface a_2 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {}
