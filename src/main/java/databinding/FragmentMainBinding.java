/*
 * Inflates the main screen's layout and binds its fourteen views, the root and thirteen children,
 * into final fields. inflate builds the tree and passes it to bind; bind resolves each child
 * through find and hands the results to the private constructor. A missing id throws before any
 * binding exists. Because the fields are final, a binding always refers to one inflated tree, and
 * a new inflate gives both a new tree and a new binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.symelor.tasks.R;

/**
 * View binding of layout/fragment_main.xml.
 */
public final class FragmentMainBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appbar;
    public final BottomAppBar bottomAppBar;
    public final FloatingActionButton fab;
    public final LinearLayout header;
    public final ImageView ivBackground;
    public final NavigationView navigationView;
    public final LinearProgressIndicator progressSync;
    /**
     * revealView and scrim are typed as plain View, so any kind of view carrying these ids
     * satisfies find.
     */
    public final View revealView;
    public final View scrim;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final MaterialTextView toolbarTitle;
    public final ViewPager2 viewPager;

    /**
     * Private, so a binding exists only through inflate and bind, with every view already
     * resolved.
     */
    private FragmentMainBinding(
            CoordinatorLayout root,
            AppBarLayout appbar,
            BottomAppBar bottomAppBar,
            FloatingActionButton fab,
            LinearLayout header,
            ImageView ivBackground,
            NavigationView navigationView,
            LinearProgressIndicator progressSync,
            View revealView,
            View scrim,
            TabLayout tabLayout,
            MaterialToolbar toolbar,
            MaterialTextView toolbarTitle,
            ViewPager2 viewPager) {
        this.root = root;
        this.appbar = appbar;
        this.bottomAppBar = bottomAppBar;
        this.fab = fab;
        this.header = header;
        this.ivBackground = ivBackground;
        this.navigationView = navigationView;
        this.progressSync = progressSync;
        this.revealView = revealView;
        this.scrim = scrim;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.viewPager = viewPager;
    }

    /**
     * Returns the CoordinatorLayout that inflate produced, which is the view the caller attaches
     * or shows.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflating with no parent leaves the root's layout_ attributes unapplied until the caller
     * places the view in a container.
     */
    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_main, null, false));
    }

    private static FragmentMainBinding bind(View root) {
        // The cast requires the layout's top element to be a CoordinatorLayout; any other root
        // throws ClassCastException before a single child is looked up.
        return new FragmentMainBinding((CoordinatorLayout) root,
                find(root, R.id.appbar),
                find(root, R.id.bottom_app_bar),
                find(root, R.id.fab),
                find(root, R.id.header),
                find(root, R.id.iv_background),
                find(root, R.id.navigation_view),
                find(root, R.id.progress_sync),
                find(root, R.id.reveal_view),
                find(root, R.id.scrim),
                find(root, R.id.tab_layout),
                find(root, R.id.toolbar),
                find(root, R.id.toolbar_title),
                find(root, R.id.view_pager));
    }

    /** Finds a required view; a layout without it fails at once, naming the id. */
    private static <V extends View> V find(View root, int id) {
        // findViewById searches the whole subtree under the root, so a child nested at any depth
        // is found. V is inferred from the parameter it fills, and a wrong type fails at that
        // cast.
        V view = root.findViewById(id);
        if (view == null) {
            // The message names the missing resource in package:id/entry form, for example the
            // entry view_pager.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
