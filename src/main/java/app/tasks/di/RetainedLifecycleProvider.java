package app.tasks.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

/**
 * The class holds no state, so a single instance can back any number of wrappers.
 */
public final class RetainedLifecycleProvider implements Provider {
    public RetainedLifecycleProvider() {
    }

    @Override
    public final Object get() {
        // Each call returns a new instance. Single-instance reuse comes only from the wrapper in
        // ActivityRetainedComponentImpl.
        return new RetainedLifecycleImpl();
    }
}
