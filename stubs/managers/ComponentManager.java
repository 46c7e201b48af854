// Adapter: managers.ComponentManager is Hilt's ServiceComponentManager (final, so held, not
// extended) under the name the first commit holds it by; generatedComponent hands on to it.
package managers;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ComponentManager implements GeneratedComponentManager<Object> {
    private final ServiceComponentManager manager;

    public ComponentManager(Service service) { manager = new ServiceComponentManager(service); }

    @Override
    public Object generatedComponent() { return manager.generatedComponent(); }
}
