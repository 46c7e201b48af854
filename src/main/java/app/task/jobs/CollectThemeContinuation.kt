package app.task.jobs

import com.symelor.tasks.ui.fragments.ThemesFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Each new index cancels any theme application still running.
 */
internal suspend fun collectTheme(fragment: ThemesFragment) {
    fragment.viewModel.scrollFlow.collectLatest(ThemeApplyCoroutine(fragment, null) as suspend (Int) -> Unit)
}

/**
 * The themes screen's collection of the saved index, as the block it launches in its lifecycle
 * scope.
 */
class CollectThemeContinuation(
    private val fragment: ThemesFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectTheme(fragment)
}
