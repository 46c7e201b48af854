// Adapter: kd.e_2.y is androidx.navigation's NavHostFragment.findNavController under the name the
// first commit calls it by.
package kd;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class e_2 {
    private e_2() {}

    public static NavController y(Fragment fragment) { return NavHostFragment.findNavController(fragment); }
}
