package probinding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.symelor.tasks.R;

/**
 * View binding of layout_pro: the monthly and yearly Pro plans with their prices.
 */
public final class LayoutProBinding {
    private final LinearLayout rootView;
    public final MaterialCardView cardMonthly;
    public final MaterialTextView tvPriceMonthly;
    public final MaterialCardView cardYearly;
    public final MaterialTextView tvPriceYearly;

    private LayoutProBinding(LinearLayout rootView) {
        this.rootView = rootView;
        cardMonthly = rootView.findViewById(R.id.card_monthly);
        tvPriceMonthly = rootView.findViewById(R.id.tv_price_monthly);
        cardYearly = rootView.findViewById(R.id.card_yearly);
        tvPriceYearly = rootView.findViewById(R.id.tv_price_yearly);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutProBinding bind(View rootView) {
        return new LayoutProBinding((LinearLayout) rootView);
    }
}
