// Adapter: appbar.OffsetChangedListener is Material's AppBarLayout.OnOffsetChangedListener under the
// name the first commit calls it by; an interface that adds nothing to it.
package appbar;

import com.google.android.material.appbar.AppBarLayout;

public interface OffsetChangedListener extends AppBarLayout.OnOffsetChangedListener {
}
