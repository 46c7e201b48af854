/*
 * Inflates the new-task layout into a given parent and binds its nine children and the root as
 * final fields. inflate optionally attaches the root, then bind resolves each child through find
 * and passes the results to the private constructor. A missing id throws before a binding is made,
 * so a returned binding holds every view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.symelor.tasks.R;

/**
 * View binding of layout/fragment_new_task.xml.
 */
public final class FragmentNewTaskBinding {
    public final CoordinatorLayout root;
    public final FrameLayout adContainer;
    public final Chip chipDate;
    public final Chip chipTime;
    public final TextInputEditText etNote;
    public final TextInputEditText etTask;
    public final ImageView houseAd;
    public final ImageView ivBackground;
    public final ImageView ivCancelReminder;
    public final MaterialToolbar toolbar;

    /**
     * Private; instances come only from inflate, after every lookup has succeeded.
     */
    private FragmentNewTaskBinding(
            CoordinatorLayout root,
            FrameLayout adContainer,
            Chip chipDate,
            Chip chipTime,
            TextInputEditText etNote,
            TextInputEditText etTask,
            ImageView houseAd,
            ImageView ivBackground,
            ImageView ivCancelReminder,
            MaterialToolbar toolbar) {
        this.root = root;
        this.adContainer = adContainer;
        this.chipDate = chipDate;
        this.chipTime = chipTime;
        this.etNote = etNote;
        this.etTask = etTask;
        this.houseAd = houseAd;
        this.ivBackground = ivBackground;
        this.ivCancelReminder = ivCancelReminder;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * parent supplies the layout params even when attachToParent is false, and it may then be
     * null; with attachToParent true, parent must not be null or addView throws.
     */
    public static FragmentNewTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards keeps the returned view the layout's
        // own root rather than the parent, which the cast in bind needs.
        View root = inflater.inflate(R.layout.fragment_new_task, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs, so a lookup failure in bind leaves the view
            // already added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    private static FragmentNewTaskBinding bind(View root) {
        // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
        return new FragmentNewTaskBinding((CoordinatorLayout) root,
                find(root, R.id.ad_container),
                find(root, R.id.chip_date),
                find(root, R.id.chip_time),
                find(root, R.id.et_note),
                find(root, R.id.et_task),
                find(root, R.id.house_ad),
                find(root, R.id.iv_background),
                find(root, R.id.iv_cancel_reminder),
                find(root, R.id.toolbar));
    }

    /** Finds a required view; a layout without it fails at once, naming the id. */
    private static <V extends View> V find(View root, int id) {
        // V is inferred from the constructor parameter it fills; a view of the wrong type passes
        // here and fails at that cast.
        V view = root.findViewById(id);
        if (view == null) {
            // The message gives the missing id in package:id/entry form, so the stack trace names
            // the view.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
