// Adapter: viewpager.FragmentStateAdapter is androidx.viewpager2's FragmentStateAdapter under the
// name the first commit calls it by.
package viewpager;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

public abstract class FragmentStateAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) { super(fragmentManager, lifecycle); }
}
