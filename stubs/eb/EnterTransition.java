// Adapter: eb.EnterTransition is Material's MaterialFadeThrough (a final class) under the name the
// first commit calls it by; a wrapper whose setDuration hands back the configured MaterialFadeThrough.
package eb;

import androidx.transition.Transition;

import com.google.android.material.transition.MaterialFadeThrough;

public final class EnterTransition {
    public final MaterialFadeThrough transition = new MaterialFadeThrough();

    public Transition setDuration(long duration) { return transition.setDuration(duration); }
}
