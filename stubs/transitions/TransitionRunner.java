// Adapter: transitions.TransitionRunner is androidx.transition's TransitionManager under the name the
// first commit calls it by.
package transitions;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public final class TransitionRunner {
    private TransitionRunner() {}

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) { TransitionManager.beginDelayedTransition(sceneRoot, transition); }
}
