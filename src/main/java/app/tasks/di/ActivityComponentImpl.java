/*
 * Activity-scope component. It keeps the app and retained components and builds the view-model
 * factory input from both. fragmentComponentBuilder passes the app component and this instance to
 * each ScreenComponent, which then reuses this factory.
 */
package app.tasks.di;

import java.util.Collections;
import java.util.Map;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import app.tasks.callbacks.EditTaskComponent;
import app.tasks.callbacks.MainActivity_GeneratedInjector;
import app.tasks.callbacks.OnboardComponent;
import app.tasks.callbacks.SnoozeComponent;
import app.tasks.callbacks.AppWidgetConfigureComponent;

/**
 * Holds the app and retained components so members can reach singletons and retained objects
 * without rebuilding them.
 */
public final class ActivityComponentImpl implements AppWidgetConfigureComponent, EditTaskComponent, MainActivity_GeneratedInjector,
        OnboardComponent, SnoozeComponent, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Always refers to this same instance.
     */
    public final ActivityComponentImpl activityComponent = this;
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ActivityComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent) {
        this.singletonComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    /**
     * Builds a new factory input on every call. It pairs a one-entry key map, marking the single
     * injectable view model, with a builder for view-model components bound to the app and
     * retained components.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Keys of the view models that can be injected
        Object[] entries = new Object[2];
        entries[0] = "com.symelor.tasks.ui.MainViewModel";
        entries[1] = Boolean.TRUE;
        Map keyMap = Collections.singletonMap(entries[0], entries[1]);
        // Wraps the string-keyed map so the entry can be found by the view model's Class.
        Map viewModelKeys = LazyClassKeyMap.of(keyMap);
        ViewModelComponentBuilder builder = new ComponentBuilders.ViewModel(singletonComponent, retainedComponent);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, builder);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder. Passing this lets each fragment component send its
        // view-model factory requests back here.
        return new ComponentBuilders.Fragment(singletonComponent, this);
    }
}
