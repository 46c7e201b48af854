/*
 * Fades the main fragment's header as the app bar collapses and reports a two-value scroll state:
 * 0 when fully collapsed, 1 otherwise. It casts itself to MainAppBarListener to reach the fragment
 * binding, so any other subclass fails that cast, and a null binding throws
 * UninitializedPropertyAccessException. onStateChanged fires only when the new state differs from
 * the one stored in scrollState, which is then updated.
 */
package app.premium;

import android.view.View;

import jobs.MainAppBarListener;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FragmentMainBinding;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener
{
    public int scrollState;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");

        final double verticalOffset = (double) offset;
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Alpha is 1 minus the collapsed fraction. Offset -150 with range 300 gives 50, then (100
        // - 50) / 100 = 0.5. Offset 0 gives 1, full collapse gives 0.
        float alpha = ((float) Math.abs(verticalOffset) / (float) totalScrollRange) * 100.0f;
        alpha = (100.0f - alpha) / 100.0f;

        final FragmentMainBinding binding = ((MainAppBarListener) this).fragment.binding;

        if (binding == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");

        View view = binding.header;
        view.setAlpha(alpha);

        final int state;

        if (offset == 0) {
            if (this.scrollState != 1)
                this.onStateChanged(1);
            state = 1;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (this.scrollState != 0)
                this.onStateChanged(0);
            state = 0;
        } else {
            if (this.scrollState != 1)
                this.onStateChanged(1);
            state = 1;
        }

        this.scrollState = state;
    }

    public abstract void onStateChanged(int state);
}
