package mainscreen

import android.os.Bundle
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import com.symelor.tasks.R
import com.symelor.tasks.ui.fragments.MainFragment
import helpers.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The launcher shortcut's new task: opens the new-task screen for the first list, with the FAB as
 * the shared element.
 */
class ShortcutNavigationBlock(
    private val fragment: MainFragment,
    private val extras: Navigator.Extras
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val args = Bundle()
        args.putString("extra_list_id", fragment.viewModel.taskListRepo.observeListIds().first())
        AppHelpers.navigateSafely(fragment.findNavController(), R.id.mainFragment, R.id.action_mainFragment_to_newTaskFragment, args, extras)
    }
}
