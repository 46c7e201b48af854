package app.tasks.di;

import android.app.Application;

import com.symelor.tasks.Tasks;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class BaseTasksApplication extends Application implements bf.b_2 {
    /**
     * Builds the component lazily on the first call to a().
     */
    public final ze.g_2 component = new ze.g_2(() -> new AppComponent(new ApplicationContextModule(this)));
    public boolean initialized = false;

    @Override
    public final Object a() {
        return component.a();
    }

    @Override
    public void onCreate() {
        // The flag makes the repository assignment happen only once, even if onCreate is called
        // again.
        if (!initialized) {
            initialized = true;
            // The task list repository is set before super.onCreate(). This relies on the app
            // class being Tasks, or the cast fails.
            TasksInjector injector = (TasksInjector) component.a();
            ((Tasks) this).taskListRepo = ((AppComponent) injector).createTaskStore();
        }
        super.onCreate();
    }
}
