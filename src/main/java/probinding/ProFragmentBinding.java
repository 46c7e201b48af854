package probinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.symelor.tasks.R;

/**
 * View binding of fragment_pro: the purchase options (with the plans of layout_pro) and the layout
 * shown once Pro is active.
 */
public final class ProFragmentBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar toolbar;
    public final LinearLayout purchaseOptionsLayout;
    public final LayoutProBinding proLayout;
    public final LinearLayout proActiveLayout;

    private ProFragmentBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        purchaseOptionsLayout = rootView.findViewById(R.id.purchase_options_layout);
        proLayout = LayoutProBinding.bind(rootView.findViewById(R.id.pro_layout));
        proActiveLayout = rootView.findViewById(R.id.pro_active_layout);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ProFragmentBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_pro, null, false));
    }

    public static ProFragmentBinding bind(View rootView) {
        return new ProFragmentBinding((CoordinatorLayout) rootView);
    }
}
