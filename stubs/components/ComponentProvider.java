// Adapter: components.ComponentProvider is Hilt's GeneratedComponentManager under the name the
// first commit implements.
package components;

import dagger.hilt.internal.GeneratedComponentManager;

public interface ComponentProvider extends GeneratedComponentManager<Object> {}
