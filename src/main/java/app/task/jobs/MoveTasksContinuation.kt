/*
 * Moves every selected task into the list whose radio button is checked in the move-to sheet,
 * saving copies with the new list id for the current user. It then ends action mode, shows a
 * snackbar naming the target list and refreshes widgets.
 */
package app.task.jobs

import com.symelor.tasks.R
import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.databinding.SheetDialogMovetoBinding
import com.symelor.tasks.ui.fragments.MainFragment
import helpers.AppHelpers
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.first

internal suspend fun moveTasks(fragment: MainFragment, dialogBinding: SheetDialogMovetoBinding, taskLists: List<TaskList>) {
    val selectedTasks = fragment.viewModel.getSelectedTasks().first()
    // Radio ids are list positions and tags hold list ids, both set when the sheet is built.
    with(dialogBinding.radioGroup.findViewById<MaterialRadioButton>(dialogBinding.radioGroup.checkedRadioButtonId)) {
        val listId = this.tag.toString()
        selectedTasks.map { task -> task.copy(listId = listId) }.let {
            fragment.viewModel.taskRepo.saveTasks(
                fragment.googleAuthenticator.getCurrentUser().id,
                it
            )
        }

        // Stays empty when no list matches, so the snackbar then shows only the moved_to text and
        // a space.
        var listName = ""

        for (taskList in taskLists) {
            if (taskList.listId == listId) {
                listName = taskList.listTitle
                break
            }
        }
        fragment.viewModel.actionMode?.finish()
        fragment.viewModel.actionMode = null
        Snackbar.make(
            fragment.requireContext(),
            fragment.binding.viewPager, fragment.getString(R.string.moved_to) + " " + listName,
            Snackbar.LENGTH_SHORT,
        ).show()
        AppHelpers.updateWidgets(
            fragment.context,
            fragment.viewModel.taskListRepo, fragment.viewModel.appWidgetRepo
        )
    }
}
