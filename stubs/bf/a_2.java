// Adapter: bf.a_2 is Hilt's GeneratedComponent marker under the name the first commit implements.
package bf;

import dagger.hilt.internal.GeneratedComponent;

public interface a_2 extends GeneratedComponent {}
