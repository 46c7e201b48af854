// Adapter: b4.NavHostFragmentBase is androidx's Fragment under the name the first commit extends.
package b4;

import androidx.fragment.app.Fragment;

public abstract class NavHostFragmentBase extends Fragment {}
