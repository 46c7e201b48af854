/*
 * Holds the builders Hilt uses for each component below the app component. Each builder keeps the
 * parent components it was created with and, on build, creates a new component over them. The
 * setters for the activity, fragment, service, saved-state holder, handle and lifecycle each drop
 * their argument and return the builder. Nothing from these arguments reaches the component, only
 * the parent components do.
 */
package app.tasks.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * The builders of the components below the app component: each one takes what its scope is bound
 * to and builds the component over the components above it.
 */
public final class ComponentBuilders {
    /**
     * Only a holder for the nested builders, so it is never instantiated.
     */
    private ComponentBuilders() {
    }

    /**
     * Builds the retained component straight over the app component, so objects kept across
     * configuration changes depend only on app-wide ones.
     */
    public static final class Retained implements ActivityRetainedComponentBuilder {
        public final AppComponent appComponent;

        public Retained(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            return this;
        }

        @Override
        public final ActivityRetainedComponent build() {
            // Each build call creates a new component; keeping it for the activity's retained
            // lifetime is up to the caller.
            return new ActivityRetainedComponentImpl(appComponent);
        }
    }

    public static final class Activity implements ActivityComponentBuilder {
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;

        public Activity(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public final ActivityComponentBuilder activity(android.app.Activity activity) {
            return this;
        }

        @Override
        public final ActivityComponent build() {
            // The activity component gets both the app component and the retained one, so its
            // objects can use either scope's bindings.
            return new ActivityComponentImpl(appComponent, retainedComponent);
        }
    }

    public static final class Fragment implements FragmentComponentBuilder {
        public final AppComponent appComponent;
        public final ActivityComponentImpl activityComponent;

        public Fragment(AppComponent appComponent, ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public final FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
            return this;
        }

        @Override
        public final FragmentComponent build() {
            // ScreenComponent is built over the activity component, so fragments of one activity
            // share that activity's objects.
            return new ScreenComponent(appComponent, activityComponent);
        }
    }

    public static final class Service implements ServiceComponentBuilder {
        public final AppComponent appComponent;

        public Service(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final ServiceComponentBuilder service(android.app.Service service) {
            return this;
        }

        @Override
        public final dagger.hilt.android.components.ServiceComponent build() {
            // The service component takes only the app component, since services have no activity
            // above them.
            return new ServiceComponent(appComponent);
        }
    }

    public static final class ViewModel implements ViewModelComponentBuilder {
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;

        public ViewModel(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            return this;
        }

        @Override
        public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public final dagger.hilt.android.components.ViewModelComponent build() {
            // View model components hang off the retained component rather than an activity
            // component, so they can outlive an activity instance.
            return new MainViewModelHolder(appComponent, retainedComponent);
        }
    }
}
