// Adapter: transitions.DefaultTransition is androidx.transition's AutoTransition (TransitionManager's
// default) under the name the first commit calls it by; a subclass that adds nothing.
package transitions;

import androidx.transition.AutoTransition;

public class DefaultTransition extends AutoTransition {
}
