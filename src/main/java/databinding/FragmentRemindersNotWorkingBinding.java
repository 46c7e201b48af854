/*
 * A plain holder with mutable fields and no constructor or lookup: every field starts null and
 * holds a view only after it is assigned, so reading one before then gives null.
 */
package databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of fragment_reminders_not_working. RemindersNotWorkingFragment looks the views up
 * and fills the fields in.
 */
public final class FragmentRemindersNotWorkingBinding {
    /**
     * root and coordinatorLayout are separate fields, each set on its own.
     */
    public CoordinatorLayout root;
    public MaterialButton btnIgnoreBattery;
    public MaterialButton btnOpenNotifSettings;
    public MaterialButton btnSpecialAccess;
    public CoordinatorLayout coordinatorLayout;
    public View separator;
    public MaterialToolbar toolbar;
    public MaterialTextView tvSpecialAppAccess;
}
