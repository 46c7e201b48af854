/*
 * Service-scope component that only keeps the app component for ServiceInjector targets.
 */
package app.tasks.di;

import app.widget.ServiceInjector;

import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponent implements ServiceInjector, dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
    public final AppComponent appComponent;

    public ServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
