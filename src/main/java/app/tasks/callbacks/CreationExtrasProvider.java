package app.tasks.callbacks;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the owner's default ViewModel creation extras.
 */
public final class CreationExtrasProvider extends cg.j_2 implements Function0<Object> {
    /**
     * Mode is kept but does not change the result.
     */
    public final int mode;
    public final b.o_2 owner;

    public CreationExtrasProvider(b.o_2 owner, int focus_mode) {
        super(0);
        mode = focus_mode;
        this.owner = owner;
    }

    /**
     * Each call reads the extras from the owner again.
     */
    public final g4.b_2 getCreationExtras() {
        int mode = this.mode;
        b.o_2 activity = this.owner;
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
