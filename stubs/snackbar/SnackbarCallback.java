// Adapter: snackbar.SnackbarCallback is Material's Snackbar.Callback under the name the first commit
// calls it by.
package snackbar;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarCallback extends Snackbar.Callback {
}
