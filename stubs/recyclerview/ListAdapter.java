// Adapter: recyclerview.ListAdapter is androidx's ListAdapter under the name the first commit
// calls it by, with its view holders typed as recyclerview.ViewHolder; n is its getItem.
package recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

public abstract class ListAdapter<T, VH extends ViewHolder> extends androidx.recyclerview.widget.ListAdapter<T, VH> {
    protected ListAdapter(DiffUtil.ItemCallback<T> diffCallback) { super(diffCallback); }

    public final T n(int position) { return getItem(position); }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(VH holder, int position);
}
