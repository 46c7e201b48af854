/*
 * Holds the views of one task list card so code can reach them without looking each one up again.
 * The constructor stores the card as root, along with a second card reference, a more-icon image
 * and two text views. getRoot returns the card that was passed as root.
 */
package viewbinding;

import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of layout/recycler_view_item_tasklist.xml: one task list card; the root is the card itself.
 */
public final class TaskListItemBinding {
    public final MaterialCardView root;
    public final MaterialCardView cardViewTasklist;
    public final ImageView ivMore;
    public final MaterialTextView tvTasklist;
    public final MaterialTextView tvTotalTasks;

    public TaskListItemBinding(
            MaterialCardView root,
            MaterialCardView cardViewTasklist,
            ImageView ivMore,
            MaterialTextView tvTasklist,
            MaterialTextView tvTotalTasks) {
        this.root = root;
        this.cardViewTasklist = cardViewTasklist;
        this.ivMore = ivMore;
        this.tvTasklist = tvTasklist;
        this.tvTotalTasks = tvTotalTasks;
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
