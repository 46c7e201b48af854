package app.tasks.di;

import app.widget2.ServiceInjector;

/**
 * Service injection only needs app-wide singletons, so this holds just the app component.
 */
public final class ServiceComponent implements ServiceInjector, bf.a_2 {
    public final AppComponent appComponent;

    public ServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
