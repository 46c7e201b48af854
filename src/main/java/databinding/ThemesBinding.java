/*
 * Inflates or binds the theme-picker layout and resolves every view by id in the constructor. The
 * views are fourteen theme cards, one marker image per card, three more images for the tictactoe,
 * double bubbles and interlaced themes, the toolbar, the scroll view and a container with text for
 * Material You. Unlike the other inflating bindings, these lookups are not checked, so an id
 * missing from the tree leaves its field null instead of failing at creation. The root is private
 * and reachable only through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.symelor.tasks.R;

/**
 * View binding of fragment_themes: one card per theme, each with a marker image that is shown on
 * the current theme.
 */
public final class ThemesBinding {
    /**
     * Private, unlike every other field; getRoot is its only reader.
     */
    private final CoordinatorLayout rootView;
    public final MaterialToolbar toolbar;
    public final NestedScrollView nestedScrollView;
    /**
     * Typed as plain View, so any kind of view with this id binds.
     */
    public final View bottomSpace;
    /**
     * containerMaterialYou and tvMaterialYou are separate from that theme's card and marker,
     * cardMaterialYou and ivMaterialYou.
     */
    public final LinearLayout containerMaterialYou;
    public final MaterialTextView tvMaterialYou;
    /**
     * The fourteen cards and the fourteen images from ivCassata on follow the same theme order. A
     * new theme needs a field in both groups, a lookup in the constructor and matching ids in the
     * layout.
     */
    public final MaterialCardView cardCassata;
    public final MaterialCardView cardCherry;
    public final MaterialCardView cardAzure;
    public final MaterialCardView cardMidnight;
    public final MaterialCardView cardMaterialYou;
    public final MaterialCardView cardTictactoe;
    public final MaterialCardView cardDoubleBubbles;
    public final MaterialCardView cardInterlaced;
    public final MaterialCardView cardCheese;
    public final MaterialCardView cardWinter;
    public final MaterialCardView cardSkyline;
    public final MaterialCardView cardBirds;
    public final MaterialCardView cardSea;
    public final MaterialCardView cardBlur;
    public final ImageView ivCassata;
    public final ImageView ivCherry;
    public final ImageView ivAzure;
    public final ImageView ivMidnight;
    public final ImageView ivMaterialYou;
    public final ImageView ivTictactoe;
    public final ImageView ivDoubleBubbles;
    public final ImageView ivInterlaced;
    public final ImageView ivCheese;
    public final ImageView ivWinter;
    public final ImageView ivSkyline;
    public final ImageView ivBirds;
    public final ImageView ivSea;
    public final ImageView ivBlur;
    /**
     * Only three themes have one of these extra images; the other eleven have none.
     */
    public final ImageView ivBackTictactoe;
    public final ImageView ivBackDoubleBubbles;
    public final ImageView ivBackInterlaced;

    /**
     * Each findViewById infers its type from the field it fills, so a view of the wrong type
     * throws ClassCastException here, while a missing id quietly leaves null.
     */
    private ThemesBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        nestedScrollView = rootView.findViewById(R.id.nested_scroll_view);
        bottomSpace = rootView.findViewById(R.id.bottom_space);
        containerMaterialYou = rootView.findViewById(R.id.container_material_you);
        tvMaterialYou = rootView.findViewById(R.id.tv_material_you);
        cardCassata = rootView.findViewById(R.id.card_cassata);
        cardCherry = rootView.findViewById(R.id.card_cherry);
        cardAzure = rootView.findViewById(R.id.card_azure);
        cardMidnight = rootView.findViewById(R.id.card_midnight);
        cardMaterialYou = rootView.findViewById(R.id.card_material_you);
        cardTictactoe = rootView.findViewById(R.id.card_tictactoe);
        cardDoubleBubbles = rootView.findViewById(R.id.card_double_bubbles);
        cardInterlaced = rootView.findViewById(R.id.card_interlaced);
        cardCheese = rootView.findViewById(R.id.card_cheese);
        cardWinter = rootView.findViewById(R.id.card_winter);
        cardSkyline = rootView.findViewById(R.id.card_skyline);
        cardBirds = rootView.findViewById(R.id.card_birds);
        cardSea = rootView.findViewById(R.id.card_sea);
        cardBlur = rootView.findViewById(R.id.card_blur);
        ivCassata = rootView.findViewById(R.id.iv_cassata);
        ivCherry = rootView.findViewById(R.id.iv_cherry);
        ivAzure = rootView.findViewById(R.id.iv_azure);
        ivMidnight = rootView.findViewById(R.id.iv_midnight);
        ivMaterialYou = rootView.findViewById(R.id.iv_material_you);
        ivTictactoe = rootView.findViewById(R.id.iv_tictactoe);
        ivDoubleBubbles = rootView.findViewById(R.id.iv_double_bubbles);
        ivInterlaced = rootView.findViewById(R.id.iv_interlaced);
        ivCheese = rootView.findViewById(R.id.iv_cheese);
        ivWinter = rootView.findViewById(R.id.iv_winter);
        ivSkyline = rootView.findViewById(R.id.iv_skyline);
        ivBirds = rootView.findViewById(R.id.iv_birds);
        ivSea = rootView.findViewById(R.id.iv_sea);
        ivBlur = rootView.findViewById(R.id.iv_blur);
        ivBackTictactoe = rootView.findViewById(R.id.iv_back_tictactoe);
        ivBackDoubleBubbles = rootView.findViewById(R.id.iv_back_double_bubbles);
        ivBackInterlaced = rootView.findViewById(R.id.iv_back_interlaced);
    }

    /**
     * Returns the private root, the only way a caller reaches the view to attach or show it.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied until the caller
     * attaches it.
     */
    public static ThemesBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_themes, null, false));
    }

    /**
     * Public, so a view tree inflated elsewhere can also be bound; the cast requires its root to
     * be a CoordinatorLayout.
     */
    public static ThemesBinding bind(View rootView) {
        return new ThemesBinding((CoordinatorLayout) rootView);
    }
}
