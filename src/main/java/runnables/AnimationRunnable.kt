package runnables

import android.view.animation.Animation
import com.symelor.tasks.ui.fragments.MainFragment

/**
 * Plays the greeting animation on the main screen's title.
 */
class AnimationRunnable(private val fragment: MainFragment, private val animation: Animation) : Runnable {
    override fun run() {
        fragment.binding.toolbarTitle.startAnimation(animation)
    }
}
