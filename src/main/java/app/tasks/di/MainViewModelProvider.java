/*
 * Provider that builds a MainViewModel from the shared billing manager and from new task-list,
 * task and widget stores taken from AppComponent.
 */
package app.tasks.di;

import dagger.internal.Provider;

import com.symelor.tasks.ui.MainViewModel;

import app.premium.BillingManager;
import app.sync.tasks.AppWidgetRepoImpl;
import app.sync.tasks.TaskDaoImpl;
import app.sync.tasks.TaskListDaoImpl;

public final class MainViewModelProvider implements Provider {
    public final AppComponent app;

    public MainViewModelProvider(AppComponent app) {
        this.app = app;
    }

    @Override
    public final Object get() {
        // Only the billing manager is cached. The three stores are new on every get, although all
        // of them wrap DAOs from the same database.
        BillingManager billingManager = (BillingManager) app.billingManagerProvider.get();
        TaskListDaoImpl taskListStore = app.createTaskListDaoImpl();
        TaskDaoImpl taskStore = app.createTaskDaoImpl();
        AppWidgetRepoImpl appWidgetStore = app.createAppWidgetRepoImpl();
        return new MainViewModel(billingManager, taskListStore, taskStore, appWidgetStore);
    }
}
