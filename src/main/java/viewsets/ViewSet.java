package viewsets;

import android.view.View;

/**
 * View binding of sheet_snooze: the root grid and its six snooze choices in id order (tv_15,
 * tv_1h, tv_30, tv_3h, tv_5h, tv_tomorrow). SnoozeSheetFragment looks the views up and passes
 * them in.
 */
public final class ViewSet {
    public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;

    /**
     * Arguments come in the sheet's id order. Swapping two of them swaps which snooze choice each
     * field holds, and none is checked for null.
     */
    public ViewSet(View root, View firstView, View secondView, View thirdView, View fourthView,
            View fifthView, View sixthView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }
}
