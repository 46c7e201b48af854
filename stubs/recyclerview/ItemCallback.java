// Adapter: recyclerview.ItemCallback is androidx's DiffUtil.ItemCallback under the name the first
// commit calls it by.
package recyclerview;

import androidx.recyclerview.widget.DiffUtil;

public abstract class ItemCallback<T> extends DiffUtil.ItemCallback<T> {
}
