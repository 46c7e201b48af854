// Adapter: util.DbUtil.wrapFactory is Hilt's DefaultViewModelFactories.getActivityFactory under
// the name the first commit calls it by; the factory it returns is held in a d1_2.
package util;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.d1_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class DbUtil {
    private DbUtil() {}

    public static d1_2 wrapFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) { return new d1_2(DefaultViewModelFactories.getActivityFactory(activity, delegateFactory)); }
}
