// Adapter: androidx.lifecycle.d1_2 is androidx's ViewModelProvider.Factory under the name the first
// commit returns it by: a wrapper that hands each create on to the factory it holds.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.reflect.KClass;

public final class d1_2 implements ViewModelProvider.Factory {
    private final ViewModelProvider.Factory factory;

    public d1_2(ViewModelProvider.Factory factory) { this.factory = factory; }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) { return factory.create(modelClass); }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) { return factory.create(modelClass, extras); }

    @Override
    public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) { return factory.create(modelClass, extras); }
}
