// Adapter: recyclerview.ViewHolder is androidx's RecyclerView.ViewHolder under the name the first
// commit calls it by; c is its getAdapterPosition.
package recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) { super(itemView); }

    public final int c() { return getAdapterPosition(); }
}
