/*
 * Builds its dependency component lazily and, on the first onCreate, fills the three repository
 * fields of AppWidgetService from the app component before the platform's own onCreate runs.
 */
package app.widget;

import android.widget.RemoteViewsService;

import com.symelor.tasks.services.AppWidgetService;

import app.tasks.di.AppComponent;
import app.tasks.di.ServiceComponent;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedRemoteViewsService extends RemoteViewsService implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a manager created
        // on another thread, and the lock ensures only one is built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The injected flag keeps a repeated onCreate from injecting twice.
        if (!injected) {
            injected = true;
            RemoteViewsServiceComponent component =
                (RemoteViewsServiceComponent) generatedComponent();

            // This cast only succeeds when the running subclass is AppWidgetService; any other
            // subclass fails here.
            AppWidgetService service = (AppWidgetService) this;
            AppComponent appComponent =
                ((ServiceComponent) component).appComponent;
            service.appWidgetRepo =
                appComponent.createAppWidgetRepoImpl();
            service.taskListRepo =
                appComponent.createTaskListDaoImpl();
            service.tasksRepo =
                appComponent.createTaskDaoImpl();
        }
        super.onCreate();
    }
}
