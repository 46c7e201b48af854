// Adapter: ktx.FragmentKtx is androidx.fragment's createViewModelLazy under the name the first
// commit calls it by; it builds the ViewModelLazy that createViewModelLazy builds.
package ktx;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class FragmentKtx {
    private FragmentKtx() {}

    public static <VM extends ViewModel> ViewModelLazy<VM> createViewModelLazy(Fragment fragment, KClass<VM> viewModelClass, Function0<ViewModelStore> storeProducer, Function0<CreationExtras> extrasProducer, Function0<ViewModelProvider.Factory> factoryProducer) {
        return new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }
}
