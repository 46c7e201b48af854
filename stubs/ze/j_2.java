// Adapter: ze.j_2 is Hilt's ServiceComponentManager.ServiceComponentBuilderEntryPoint under the
// name the first commit implements.
package ze;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public interface j_2 extends ServiceComponentManager.ServiceComponentBuilderEntryPoint {}
