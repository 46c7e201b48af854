/*
 * Runs one of two follow-ups when an animation on the main screen ends, chosen by the type given
 * at construction. Type 0 navigates from the main screen to the list management screen, and every
 * other type hides the reveal view in the fragment's binding. The fragment is held for the
 * listener's whole lifetime, so its binding must still be set when the animation ends.
 */
package app.task.jobs;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.navigation.fragment.NavHostFragment;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.MainFragment;

import helpers.AppHelpers;
import databinding.FragmentMainBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int type;
    public final MainFragment fragment;

    public AnimationEndListener(MainFragment mainFragment, int type) {
        this.type = type;
        this.fragment = mainFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Any type other than 0 takes the default branch, so 1 and 5 both hide the reveal view.
        int type = this.type;
        MainFragment mainFragment = this.fragment;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                mainFragment.getClass();
                AppHelpers.navigateSafely(NavHostFragment.findNavController(mainFragment), R.id.mainFragment, R.id.action_mainFragment_to_manageTaskListsFragment, null, null);
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                FragmentMainBinding binding = mainFragment.binding;
                if (binding != null) {
                    // INVISIBLE: the view stays in layout but is not drawn.
                    binding.revealView.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    // Reaching this means the animation ended while the binding was unset, and the
                    // call throws rather than hiding nothing.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
