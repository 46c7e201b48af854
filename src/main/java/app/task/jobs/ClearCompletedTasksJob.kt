/*
 * Clears the completed tasks of the list on the selected tab for the signed-in user, then shows a
 * short confirmation snackbar.
 */
package app.task.jobs

import com.symelor.tasks.R
import com.symelor.tasks.ui.fragments.MainFragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay

class ClearCompletedTasksJob(
    private val fragment: MainFragment) {
    suspend fun execute() {
        // The pager adapter must already exist; a null adapter throws here, before anything is
        // cleared.
        val adapter = fragment.pagerAdapter!!
        val tabPosition = fragment.binding.tabLayout.selectedTabPosition
        val currentList = adapter.getTaskList(tabPosition)
        fragment.viewModel.taskRepo.clearCompletedTasks(
            fragment.googleAuthenticator.getCurrentUser().id, currentList.listId
        )
        // The snackbar appears only after the 250 ms pause, and only if clearing returned without
        // throwing.
        delay(250L)
        val snackbar = Snackbar.make(
            fragment.binding.viewPager,
            fragment.getString(R.string.completed_cleared),
            Snackbar.LENGTH_SHORT)
        val callback = MainFragmentHolder(fragment)
        snackbar.addCallback(callback)
        snackbar.show()
    }
}
