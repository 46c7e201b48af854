package app.task.jobs

import com.symelor.tasks.ui.fragments.ThemesFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Each new index cancels any theme application still running.
 */
internal suspend fun collectTheme(fragment: ThemesFragment) {
    fragment.viewModel.value.indexFlow.collectLatest(ThemeApplyCoroutine(fragment))
}
