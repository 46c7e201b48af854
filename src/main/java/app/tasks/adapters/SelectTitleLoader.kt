package app.tasks.adapters

import androidx.appcompat.view.ActionMode
import com.symelor.tasks.R
import kotlinx.coroutines.flow.first

/**
 * Sets the selection title to the current count followed by the "select" label.
 */
class SelectTitleLoader(
    val adapter: TaskAdapter
) {

    suspend fun run() {
        val model = adapter.viewModel

        // Without an action mode there is nowhere to show the title, so nothing is counted.
        val actionMode: ActionMode = model.actionMode ?: return

        val count = model.taskRepo.countSelectedTasks().first()

        val label = adapter.context.getString(R.string.select)

        // The title is the selected count, a space, then the label, e.g. 3 becomes "3 " plus the
        // select text.
        actionMode.title = count.toString() + " " + label
    }
}
