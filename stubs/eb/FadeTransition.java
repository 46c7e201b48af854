// Adapter: eb.FadeTransition is a Material transition (final classes) under the name the first commit
// calls it by: with no argument MaterialFadeThrough, with a direction MaterialSharedAxis on the Z axis
// (forward or back); a wrapper whose setDuration hands back the configured transition.
package eb;

import androidx.transition.Transition;

import com.google.android.material.transition.MaterialFadeThrough;
import com.google.android.material.transition.MaterialSharedAxis;

public final class FadeTransition {
    public final Transition transition;

    public FadeTransition() { transition = new MaterialFadeThrough(); }

    public FadeTransition(boolean forward) { transition = new MaterialSharedAxis(MaterialSharedAxis.Z, forward); }

    public Transition setDuration(long duration) { return transition.setDuration(duration); }
}
