package headers;

import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of layout/header.xml: the sort header included in fragment_pager.
 */
public final class HeaderBinding {
    public final LinearLayoutCompat root;
    public final ImageView ivClose;
    public final MaterialTextView tvSortMode;

    public HeaderBinding(LinearLayoutCompat root, ImageView ivClose, MaterialTextView tvSortMode) {
        this.root = root;
        this.ivClose = ivClose;
        this.tvSortMode = tvSortMode;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }
}
