/*
 * Application base that owns the app component. Once per instance, it fills the subclass's
 * taskListRepo before the framework's onCreate runs.
 */
package app.tasks.di;

import android.app.Application;

import com.symelor.tasks.Tasks;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseTasksApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Builds the component lazily on the first call to generatedComponent().
     */
    public final ApplicationComponentManager component = new ApplicationComponentManager(() -> new AppComponent(new ApplicationContextModule(this)));
    /**
     * Guards the injection, so repeated onCreate calls do not build a second store.
     */
    public boolean initialized = false;

    @Override
    public final Object generatedComponent() {
        return component.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!initialized) {
            initialized = true;
            // The first generatedComponent call builds the AppComponent. The cast to Tasks below
            // requires this application to be a Tasks instance, or it throws ClassCastException.
            TasksInjector injector = (TasksInjector) component.generatedComponent();
            ((Tasks) this).taskListRepo = ((AppComponent) injector).createTaskListDaoImpl();
        }
        super.onCreate();
    }
}
