/*
 * View-model component that exposes one provider, keyed by the main view model's class name, so
 * view-model factories can build it on request.
 */
package app.tasks.di;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import javax.inject.Provider;

public final class MainViewModelHolder implements dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    public final MainViewModelProvider provider;

    /**
     * The retained component is accepted but not used here.
     */
    public MainViewModelHolder(AppComponent app, ActivityRetainedComponentImpl retained) {
        // One provider per holder; each get on it builds a new view model with new stores.
        provider = new MainViewModelProvider(app);
    }

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return LazyClassKeyMap.of(Collections.singletonMap("com.symelor.tasks.ui.MainViewModel", (Provider<ViewModel>) provider));
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No view model here takes assisted injection, so this map is empty.
        return Collections.emptyMap();
    }
}
