/*
 * Holds the onboarding screen's root, its two floating buttons, the pager and its page indicator
 * as final fields that the public constructor sets once. There is no inflate or lookup here, and
 * type is kept as given.
 */
package databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rd.PageIndicatorView2;

/**
 * View binding of layout/activity_onboard.xml: with the page indicator.
 */
public final class OnboardBinding {
    public final LinearLayoutCompat root;
    public final FloatingActionButton fab;
    public final ExtendedFloatingActionButton fabGo;
    public final PageIndicatorView2 pageIndicatorView;
    public final ViewPager2 viewPager;
    public final int type;

    /**
     * The arguments are stored without checks, so the caller must find every view first; a null
     * passed in stays null in its field.
     */
    public OnboardBinding(
            LinearLayoutCompat root,
            FloatingActionButton fab,
            ExtendedFloatingActionButton fabGo,
            PageIndicatorView2 pageIndicatorView,
            ViewPager2 viewPager,
            int type) {
        this.root = root;
        this.fab = fab;
        this.fabGo = fabGo;
        this.pageIndicatorView = pageIndicatorView;
        this.viewPager = viewPager;
        this.type = type;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }
}
