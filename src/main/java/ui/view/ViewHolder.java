package ui.view;

import android.view.View;

import recycler.RecyclerViewHolder;

public final class ViewHolder extends RecyclerViewHolder {

    /**
     * Always 0, so every holder of this class reports the same view type.
     */
    public static final int viewType;

    public ViewHolder(View view) {
        super(view);
    }

    static {
        viewType = 0;
    }
}
