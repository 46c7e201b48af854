/*
 * A zero-argument Kotlin function object that returns owner.getDefaultViewModelCreationExtras().
 * invoke goes through getCreationExtras. Both methods branch on mode only to reach that same call,
 * so every mode value gives the same result.
 */
package app.tasks.callbacks;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the owner's default ViewModel creation extras.
 */
public final class CreationExtrasProvider extends Lambda<Object> implements Function0<Object> {
    public final int mode;
    public final ComponentActivity owner;

    public CreationExtrasProvider(ComponentActivity owner, int mode) {
        // Passing 0 to Lambda declares an arity of zero, which matches Function0.
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    public final CreationExtras getCreationExtras() {
        int mode = this.mode;
        ComponentActivity activity = this.owner;
        switch (mode) {
            case 0:
                return activity.getDefaultViewModelCreationExtras();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return getCreationExtras();
            default:
                return getCreationExtras();
        }
    }
}
