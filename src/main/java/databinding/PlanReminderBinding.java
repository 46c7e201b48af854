package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of sheet_dialog_plan_reminder. The settings screen looks the views up and passes
 * them in, the root twice (as the root and as the coordinator layout it is). The four parts of the
 * day (07, 12, 16 and 20 h) are tvMorning, tvAfternoon, tvEvening and tvNight.
 */
public final class PlanReminderBinding {
    public final CoordinatorLayout root;
    public final LinearLayout containerTime;
    public final LinearLayoutCompat layoutPlanReminder;
    public final SwitchMaterial switchPlanReminder;
    public final MaterialTextView tvAfternoon;
    public final MaterialTextView tvEvening;
    public final MaterialTextView tvMorning;
    public final MaterialTextView tvNight;
    public final MaterialTextView tvPlanReminderMessage;
    public final int type;

    /**
     * coordinatorLayout is accepted but not stored, because the root field already holds that
     * view. The text views come in alphabetical order (tvAfternoon, tvEvening, tvMorning,
     * tvNight), so two swapped arguments still compile.
     */
    public PlanReminderBinding(CoordinatorLayout root, CoordinatorLayout coordinatorLayout,
            LinearLayout containerTime, LinearLayoutCompat layoutPlanReminder,
            SwitchMaterial switchPlanReminder, MaterialTextView tvAfternoon,
            MaterialTextView tvEvening, MaterialTextView tvMorning, MaterialTextView tvNight,
            MaterialTextView tvPlanReminderMessage, int type) {
        // tvMorning through tvNight map to the four parts of the day only by name.
        this.root = root;
        this.containerTime = containerTime;
        this.layoutPlanReminder = layoutPlanReminder;
        this.switchPlanReminder = switchPlanReminder;
        this.tvAfternoon = tvAfternoon;
        this.tvEvening = tvEvening;
        this.tvMorning = tvMorning;
        this.tvNight = tvNight;
        this.tvPlanReminderMessage = tvPlanReminderMessage;
        this.type = type;
    }
}
