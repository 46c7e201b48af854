// Adapter: ve.a_2 is Hilt's ActivityRetainedComponent under the name the first commit implements.
package ve;

import dagger.hilt.android.components.ActivityRetainedComponent;

public interface a_2 extends ActivityRetainedComponent {}
