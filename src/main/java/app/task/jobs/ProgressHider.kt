package app.task.jobs

import android.view.View
import databinding.FragmentMainBinding
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * A declarative job to hide the progress indicator after a delay.
 */
suspend fun FragmentMainBinding.hideProgress() {
    // Keeps the progress indicator up for one second before hiding it.
    delay(1.seconds)
    progressSync.visibility = View.INVISIBLE
}
