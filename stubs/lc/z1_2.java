// Adapter: lc.z1_2 is a class merged from library helpers under one name; each member hands on to
// the one it stands for: t is Hilt's Preconditions.checkState, v0 FragmentGetContextFix's
// isFragmentGetContextFixDisabled, s Dagger's Preconditions.checkNotNullFromProvides.
package lc;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public final class z1_2 {
    private z1_2() {}

    public static void t(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) { Preconditions.checkState(expression, errorMessageTemplate, errorMessageArgs); }

    public static boolean v0(Context context) { return FragmentGetContextFix.isFragmentGetContextFixDisabled(context); }

    public static <T> T s(T reference) { return dagger.internal.Preconditions.checkNotNullFromProvides(reference); }
}
