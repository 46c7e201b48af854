/*
 * Zero-argument function object. Modes 0 and 2 return the owner's default ViewModelProvider
 * factory; mode 1 and every other value return its ViewModelStore. Each inner switch returns the
 * same call on every branch, so only the outer mode decides the result.
 */
package app.tasks.callbacks;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the owner's default ViewModel factory or its ViewModelStore,
 * depending on {@code mode}.
 */
public final class ViewModelFactoryProvider extends Lambda<Object> implements Function0<Object> {
    public final int mode;
    public final ComponentActivity owner;

    public ViewModelFactoryProvider(ComponentActivity owner, int mode) {
        // Arity 0 matches Function0.
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ComponentActivity activity = this.owner;
        int mode = this.mode;
        switch (mode) {
            case 0:
                switch (mode) {
                    case 0:
                        return activity.getDefaultViewModelProviderFactory();
                    default:
                        return activity.getDefaultViewModelProviderFactory();
                }
            case 1:
                switch (mode) {
                    case 1:
                        // ComponentActivity throws IllegalStateException if its store is requested
                        // before the activity is attached to its Application.
                        return activity.getViewModelStore();
                    default:
                        return activity.getViewModelStore();
                }
            case 2:
                switch (mode) {
                    case 0:
                        return activity.getDefaultViewModelProviderFactory();
                    default:
                        return activity.getDefaultViewModelProviderFactory();
                }
            // Catches every mode other than 0, 1 or 2, such as 3 or -1, and returns the store.
            default:
                switch (mode) {
                    case 1:
                        return activity.getViewModelStore();
                    default:
                        return activity.getViewModelStore();
                }
        }
    }
}
