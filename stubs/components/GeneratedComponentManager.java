// Adapter: components.GeneratedComponentManager is Hilt's GeneratedComponentManager under the name
// the first commit implements.
package components;

public interface GeneratedComponentManager extends dagger.hilt.internal.GeneratedComponentManager<Object> {}
