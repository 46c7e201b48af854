/*
 * A RecyclerView holder that only wraps the given view, with a constant viewType of 0.
 */
package ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType;

    public ViewHolder(View view) {
        super(view);
    }

    static {
        viewType = 0;
    }
}
