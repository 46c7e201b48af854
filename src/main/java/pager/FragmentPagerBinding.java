package pager;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import headers.HeaderBinding;

/**
 * View binding of layout/fragment_pager.xml: headerSort is the included sort header.
 */
public final class FragmentPagerBinding {
    public final CoordinatorLayout root;
    public final FrameLayout adContainer;
    public final HeaderBinding headerSort;
    public final ImageView houseAd;
    public final LottieAnimationView panda;
    public final LinearLayoutCompat parentContainer;
    public final RecyclerView recyclerView;

    public FragmentPagerBinding(
            CoordinatorLayout root,
            FrameLayout adContainer,
            HeaderBinding headerSort,
            ImageView houseAd,
            LottieAnimationView panda,
            LinearLayoutCompat parentContainer,
            RecyclerView recyclerView) {
        this.root = root;
        this.adContainer = adContainer;
        this.headerSort = headerSort;
        this.houseAd = houseAd;
        this.panda = panda;
        this.parentContainer = parentContainer;
        this.recyclerView = recyclerView;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }
}
