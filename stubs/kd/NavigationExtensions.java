// Adapter: kd.NavigationExtensions is androidx.navigation's NavHostFragment.findNavController under
// the name the first commit calls it by.
package kd;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class NavigationExtensions {
    private NavigationExtensions() {}

    public static NavController findNavController(Fragment fragment) { return NavHostFragment.findNavController(fragment); }
}
