// Adapter: viewutil.ViewHelpers is viewbinding's ViewBindings.findChildViewById (a view's look-up of
// a child by id) and androidx.fragment's createViewModelLazy under the name the first commit calls
// them by; each member hands on to them.
package viewutil;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class ViewHelpers {
    private ViewHelpers() {}

    public static View findChild(View rootView, int id) { return rootView.findViewById(id); }

    public static <VM extends ViewModel> Lazy<VM> lazyViewModel(Fragment fragment, KClass<VM> viewModelClass, Function0<ViewModelStore> storeProducer, Function0<CreationExtras> extrasProducer, Function0<ViewModelProvider.Factory> factoryProducer) {
        return FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }
}
