/*
 * Holds the views of one task row as final fields. Unlike the bindings that inflate, it does no
 * lookup, so whoever creates it finds the thirteen children and passes them in together with the
 * root.
 */
package databinding;

import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of layout/recycler_view_item_task.xml: one task row.
 */
public final class RecyclerViewItemTaskBinding {
    public final LinearLayoutCompat root;
    public final MaterialCardView cardView;
    public final MaterialCheckBox chkTask;
    public final LinearLayoutCompat containerSeparator;
    public final ImageView ivClear;
    public final ImageView ivDueIndicator;
    public final ImageView ivReminder;
    public final ImageView ivStar;
    public final LinearLayoutCompat layoutTask;
    public final MaterialRadioButton radioTask;
    public final MaterialTextView tvCompleted;
    public final MaterialTextView tvDuedate;
    public final MaterialTextView tvNote;
    public final MaterialTextView tvTask;

    /**
     * Several arguments share a type: three LinearLayoutCompat (root, containerSeparator,
     * layoutTask), four ImageView and four MaterialTextView. A swapped pair still compiles and
     * binds the wrong view, so the arguments must follow the field order exactly.
     */
    public RecyclerViewItemTaskBinding(
            LinearLayoutCompat root,
            MaterialCardView cardView,
            MaterialCheckBox chkTask,
            LinearLayoutCompat containerSeparator,
            ImageView ivClear,
            ImageView ivDueIndicator,
            ImageView ivReminder,
            ImageView ivStar,
            LinearLayoutCompat layoutTask,
            MaterialRadioButton radioTask,
            MaterialTextView tvCompleted,
            MaterialTextView tvDuedate,
            MaterialTextView tvNote,
            MaterialTextView tvTask) {
        // Nothing is checked or copied here; each field holds exactly the reference passed in,
        // including null.
        this.root = root;
        this.cardView = cardView;
        this.chkTask = chkTask;
        this.containerSeparator = containerSeparator;
        this.ivClear = ivClear;
        this.ivDueIndicator = ivDueIndicator;
        this.ivReminder = ivReminder;
        this.ivStar = ivStar;
        this.layoutTask = layoutTask;
        this.radioTask = radioTask;
        this.tvCompleted = tvCompleted;
        this.tvDuedate = tvDuedate;
        this.tvNote = tvNote;
        this.tvTask = tvTask;
    }

    /**
     * Returns the root given to the constructor, with no lookup.
     */
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
