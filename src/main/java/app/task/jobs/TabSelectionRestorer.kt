package app.task.jobs

import android.os.Bundle
import android.view.View
import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.ui.fragments.MainFragment
import kotlinx.coroutines.flow.first

/**
 * Puts the id of the chosen task list into the arguments and hands them to the view pager.
 */
suspend fun MainFragment.restoreTabSelection(viewmodelModule: ViewModelModule) {
    val args = Bundle()
    // A stored choice past the last list (lists deleted since) falls to the last list.
    val choice = sharedPreferences.getInt("curr_choice", 0)
    args.putString("extra_list_id", viewModel.observeTaskLists().first<List<TaskList>>().let { it.getOrNull(minOf(choice, it.lastIndex)) }?.listId)
    // Posting to the view pager defers the adapter and header changes until the pager has
    // processed its pending layout on the main thread.
    binding.viewPager.post {
        binding.pagerAdapterDelegateDagger.setArguments(args)
        viewmodelModule.loadTasks()
        binding.pagerObjectHeaderConven.visibility = View.VISIBLE
    }
}
