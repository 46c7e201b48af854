// Adapter: ce.AppHelpers.findNavController is androidx.navigation's Navigation.findNavController(View)
// under the name the first commit calls it by.
package ce;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public final class AppHelpers {
    private AppHelpers() {}

    public static NavController findNavController(View view) { return Navigation.findNavController(view); }
}
