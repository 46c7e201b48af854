/*
 * Supplier that returns the host activity's default view-model creation extras for a fragment. The
 * cases for ids 0 through 5 and the default case all run the same code, so the id never changes
 * the result. invoke likewise sends every id to getCreationExtras. Because it calls
 * requireActivity, it must run while the fragment is attached, and it throws if the extras come
 * back null.
 */
package app.task.jobs;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelExtrasProvider extends Lambda<Object> implements Function0<Object> {
    /**
     * Only read by the two switches below, and any int gives the same behaviour.
     */
    public final int id;
    public final Fragment fragment;

    public ViewModelExtrasProvider(Fragment fragment, int id) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.id = id;
        this.fragment = fragment;
    }

    public final CreationExtras getCreationExtras() {
        final CreationExtras creationExtras;
        // Every branch fetches the extras again on each call; nothing is cached here.
        switch (id) {
            case 0-> {
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                creationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                // A null result becomes an exception that names the Kotlin property expression.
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
            // Ids outside 0 to 5 take this branch and get the same extras.
            default-> {
                creationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras;
            }
        }
    }

    @Override
    public final Object invoke() {
        // Every branch delegates to getCreationExtras, so invoke and that method always return the
        // same extras.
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
