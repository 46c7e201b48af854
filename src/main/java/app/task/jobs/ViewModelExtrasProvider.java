package app.task.jobs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies view model creation extras from the host activity; every id returns the same activity
 * extras.
 */
public final class ViewModelExtrasProvider extends cg.j_2 implements Function0 {
    public final int id;
    public final b4.z_2 fragment;

    public ViewModelExtrasProvider(b4.z_2 fragment, int id) {
        super(0);
        this.id = id;
        this.fragment = fragment;
    }

    /**
     * requireActivity() throws if the fragment is not attached, so this must only run after
     * attach.
     */
    public final g4.b_2 getCreationExtras() {
        final g4.b_2 creationExtras;
        switch (id) {
            case 0-> {
                creationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras;
            }
            case 1-> {
                creationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras;
            }
            case 2-> {
                creationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras;
            }
            case 3-> {
                creationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras;
            }
            case 4-> {
                creationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras;
            }
            case 5-> {
                creationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras;
            }
            default-> {
                creationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras;
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0-> {
                return getCreationExtras();
            }
            case 1-> {
                return getCreationExtras();
            }
            case 2-> {
                return getCreationExtras();
            }
            case 3-> {
                return getCreationExtras();
            }
            case 4-> {
                return getCreationExtras();
            }
            case 5-> {
                return getCreationExtras();
            }
            default-> {
                return getCreationExtras();
            }
        }


    }


}
