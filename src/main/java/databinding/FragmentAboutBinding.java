/*
 * Holds the about screen's views as final fields. The class does no lookup or check of its own, so
 * a null passed in stays null, and type is stored as given and never read here.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of fragment_about (the about screen). AboutFragment looks the views up and passes
 * them in.
 */
public final class FragmentAboutBinding {
    public final CoordinatorLayout root;
    public final MaterialCardView cardCodeSwitch;
    public final MaterialCardView cardFeedback;
    public final MaterialCardView cardRate;
    public final MaterialCardView cardShare;
    public final LinearLayout cardsContainer;
    public final MaterialToolbar toolbar;
    public final MaterialTextView tvCodeSwitch;
    public final MaterialTextView tvVersion;
    public final int type;

    /**
     * The constructor only assigns, so the argument order must match the field order exactly;
     * swapping two of the MaterialCardView or MaterialTextView arguments still compiles but binds
     * the wrong card or text.
     */
    public FragmentAboutBinding(CoordinatorLayout root, MaterialCardView cardCodeSwitch,
            MaterialCardView cardFeedback, MaterialCardView cardRate, MaterialCardView cardShare,
            LinearLayout cardsContainer, MaterialToolbar toolbar, MaterialTextView tvCodeSwitch,
            MaterialTextView tvVersion, int type) {
        this.root = root;
        this.cardCodeSwitch = cardCodeSwitch;
        this.cardFeedback = cardFeedback;
        this.cardRate = cardRate;
        this.cardShare = cardShare;
        this.cardsContainer = cardsContainer;
        this.toolbar = toolbar;
        this.tvCodeSwitch = tvCodeSwitch;
        this.tvVersion = tvVersion;
        this.type = type;
    }
}
