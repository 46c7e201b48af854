// Adapter: util.DbUtil.wrapFactory is Hilt's DefaultViewModelFactories.getActivityFactory under
// the name the first commit calls it by.
package util;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class DbUtil {
    private DbUtil() {}

    public static ViewModelProvider.Factory wrapFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) { return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory); }
}
