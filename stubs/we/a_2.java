// Adapter: we.a_2 is Hilt's FragmentGetContextFix.FragmentGetContextFixEntryPoint under the name
// the first commit implements.
package we;

import dagger.hilt.android.flags.FragmentGetContextFix;

public interface a_2 extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {}
