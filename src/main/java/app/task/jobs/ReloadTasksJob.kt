/*
 * Clears the selection flag on all selected tasks, saves them for the signed-in user, and leaves
 * selection mode.
 */
package app.task.jobs

import com.symelor.tasks.ui.fragments.MainFragment
import kotlinx.coroutines.flow.first

class ReloadTasksJob(
    private val fragment: MainFragment) {
    suspend fun execute() {
        val tasksFlow = fragment.viewModel.getSelectedTasks()
        val deletedTasks = tasksFlow.first()
        // An empty selection skips the save, but the UI reset below still runs.
        if (deletedTasks.isNotEmpty()) {
            val restoredTasks =
                deletedTasks.map { task -> task.copy(selected = 0) }
            fragment.viewModel.taskRepo.saveTasks(
                fragment.googleAuthenticator.getCurrentUser().id,
                restoredTasks)
        }
        // Leaving selection mode brings back the bottom bar and the floating action button.
        fragment.viewModel.selectionModeState.value = false
        val bottomAppBar = fragment.binding.bottomAppBar
        bottomAppBar.behavior.slideUp(bottomAppBar)
        val button = fragment.binding.fab
        button.show()
    }
}
