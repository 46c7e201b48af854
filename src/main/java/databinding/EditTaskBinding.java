/*
 * Inflates the task-editing layout and binds its views into final fields in one pass. inflate
 * builds the view tree, bind looks each child up by id through find, and the private constructor
 * only stores the results. Because every lookup goes through find, an instance either holds every
 * required view or is never created, so callers need no null checks on these fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.symelor.tasks.R;

/**
 * View binding of layout/edit_task.xml.
 */
public final class EditTaskBinding {
    public final CoordinatorLayout root;
    public final FrameLayout adContainer;
    public final Chip chipDate;
    public final Chip chipExpander;
    public final Chip chipTime;
    public final TextInputEditText etNote;
    public final TextInputEditText etTask;
    public final ImageView houseAd;
    public final ImageView ivBackground;
    public final ImageView ivCancelReminder;
    public final MaterialToolbar toolbar;

    /**
     * Private, so an instance comes only from inflate, after every view was found.
     */
    private EditTaskBinding(
            CoordinatorLayout root,
            FrameLayout adContainer,
            Chip chipDate,
            Chip chipExpander,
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
        this.chipExpander = chipExpander;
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
     * With no parent, the root's layout_ attributes from the XML are not applied until the caller
     * attaches getRoot to a container of its own.
     */
    public static EditTaskBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.edit_task, null, false));
    }

    private static EditTaskBinding bind(View root) {
        // The root is cast, so a layout whose top element is not a CoordinatorLayout fails here
        // with ClassCastException; each find result is cast to its parameter's type the same way.
        return new EditTaskBinding((CoordinatorLayout) root,
                find(root, R.id.ad_container),
                find(root, R.id.chip_date),
                find(root, R.id.chip_expander),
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
        // V is inferred from the caller, and findViewById searches the root and its descendants; a
        // view of another type passes here and fails only at the caller's cast.
        V view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the full name in the form package:id/entry, so the stack trace
            // shows which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
