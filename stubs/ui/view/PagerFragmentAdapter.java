// Adapter: ui.view.PagerFragmentAdapter is androidx viewpager2's FragmentStateAdapter under the name
// the first commit extends.
package ui.view;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class PagerFragmentAdapter extends FragmentStateAdapter {
    public PagerFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) { super(fragmentManager, lifecycle); }
}
