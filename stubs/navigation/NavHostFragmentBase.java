// Adapter: navigation.NavHostFragmentBase is androidx's Fragment under the name the first commit
// extends.
package navigation;

import androidx.fragment.app.Fragment;

public abstract class NavHostFragmentBase extends Fragment {}
