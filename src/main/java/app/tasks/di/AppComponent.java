/*
 * Root component of the object graph. It holds the application context module and two lazily built
 * singletons, the Room database and the billing manager. Store objects are created on demand from
 * DAOs of that shared database, so every store uses one database while each call gets new
 * wrappers. It also hands out builders for retained and service components linked back to this
 * instance.
 */
package app.tasks.di;

import com.symelor.tasks.data.local.RoomEngine;

import app.data.TaskRepository;
import app.premium.GoogleSignInHelper;
import app.sync.tasks.AppWidgetRepoImpl;
import app.sync.tasks.TaskDaoImpl;
import app.sync.tasks.TaskListDaoImpl;
import app.tasks.dao.AppWidgetDao;
import app.tasks.dao.TaskDao;
import app.tasks.dao.TaskListDao;
import app.widget.actions.ActionEntryPoint;
import app.widget.actions.ReceiverEntryPoint;
import app.widget.actions.WidgetEntryPoint;

import kotlin.jvm.internal.Intrinsics;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Set;

public final class AppComponent implements TasksInjector, WidgetEntryPoint, ActionEntryPoint, ReceiverEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    public final AppComponent appComponent = this;
    public final ApplicationContextModule appModule;
    /**
     * Built once by SingletonProvider kind 0, then reused by every create method.
     */
    public final Provider roomEngineProvider;
    /**
     * Built once by SingletonProvider kind 1; the same BillingManager then goes to every
     * MainViewModelProvider call.
     */
    public final Provider billingManagerProvider;

    public AppComponent(ApplicationContextModule appModule) {
        this.appModule = appModule;
        // Each SingletonProvider reads appModule through this instance, so appModule is assigned
        // before either provider can be asked for a value.
        roomEngineProvider = DoubleCheck.provider(new SingletonProvider(this, 0));
        billingManagerProvider = DoubleCheck.provider(new SingletonProvider(this, 1));
    }

    public final AppWidgetRepoImpl createAppWidgetRepoImpl() {
        RoomEngine engine = (RoomEngine) roomEngineProvider.get();
        // Throws NullPointerException, naming roomEngine, if the provider returned null.
        Intrinsics.checkNotNullParameter(engine, "roomEngine");
        AppWidgetDao dao = engine.appWidgetDao();
        // Throws if the database hands back a null DAO, so a store is never built around null.
        Preconditions.checkNotNullFromProvides(dao);
        return new AppWidgetRepoImpl(dao);
    }

    /**
     * Builds a new TaskListDaoImpl on each call. BaseTasksApplication keeps one, and
     * MainViewModelProvider creates another for each view model.
     */
    public final TaskListDaoImpl createTaskListDaoImpl() {
        RoomEngine engine = (RoomEngine) roomEngineProvider.get();
        Intrinsics.checkNotNullParameter(engine, "roomEngine");
        TaskListDao dao = engine.taskListDao();
        Preconditions.checkNotNullFromProvides(dao);
        // Each store gets its own new cloud repository object, while the DAO comes from the shared
        // engine.
        TaskRepository cloudRepository = new TaskRepository();
        return new TaskListDaoImpl(dao, cloudRepository);
    }

    public final TaskDaoImpl createTaskDaoImpl() {
        RoomEngine engine = (RoomEngine) roomEngineProvider.get();
        Intrinsics.checkNotNullParameter(engine, "roomEngine");
        TaskDao dao = engine.taskDao();
        Preconditions.checkNotNullFromProvides(dao);
        TaskRepository cloudRepository = new TaskRepository();
        return new TaskDaoImpl(dao, cloudRepository);
    }

    /**
     * Creates a new helper on each call, bound to the application context from appModule.
     */
    public final GoogleSignInHelper googleSignInHelper() {
        return new GoogleSignInHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * Each retained component built here receives this instance as its app component.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ComponentBuilders.Retained(this);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ComponentBuilders.Service(this);
    }
}
