package j6;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of layout/activity_onboard.xml: the page indicator is a com.rd.PageIndicatorView2, held as a View.
 */
public final class OnboardBinding {
    public final LinearLayoutCompat root;
    public final FloatingActionButton fab;
    public final ExtendedFloatingActionButton fabGo;
    public final View pageIndicatorView;
    public final ViewPager2 viewPager;

    public OnboardBinding(
            LinearLayoutCompat root,
            FloatingActionButton fab,
            ExtendedFloatingActionButton fabGo,
            View pageIndicatorView,
            ViewPager2 viewPager) {
        this.root = root;
        this.fab = fab;
        this.fabGo = fabGo;
        this.pageIndicatorView = pageIndicatorView;
        this.viewPager = viewPager;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }
}
