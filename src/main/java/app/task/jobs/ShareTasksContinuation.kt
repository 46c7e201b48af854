/*
 * Builds a plain-text copy of the task list at the given pager position and opens a share chooser
 * with it. The saved sort preference picks the repository query that supplies the tasks, and each
 * query is read once with first(). The text is a header with the list title, then one line per
 * task marked with a checked or unchecked box. A non-empty note follows its task on its own line.
 */
package app.task.jobs

import android.content.Intent
import app.sync.tasks.SortMode
import com.symelor.tasks.R
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.ui.fragments.MainFragment
import kotlinx.coroutines.flow.first

internal suspend fun shareTasks(fragment: MainFragment, position: Int, intent: Intent) {
    val preferenceValue = fragment.sharedPreferences.getInt(
        "pref_key_sort",
        0
    )

    val tasks: List<Task> = with(fragment) {
        // The stored int is used as an enum index, so a value outside 0 until
        // SortMode.entries.size throws; 0 is used when nothing is saved.
        when (SortMode.entries[preferenceValue]) {
            SortMode.Default -> {
                viewModel.taskRepo.getTasksByStatus(
                    pagerAdapter!!.getTaskList(position).listId
                ).first()
            }

            SortMode.DueDate -> {
                viewModel.taskRepo.getTasksSortedByDate(
                    pagerAdapter!!.getTaskList(position).listId
                ).first()
            }

            SortMode.Priority -> {
                viewModel.taskRepo.getStarredTasks(
                    pagerAdapter!!.getTaskList(position).listId
                ).first()
            }

            SortMode.Alphabetically -> {
                viewModel.taskRepo.getTasksSortedByTitle(
                    pagerAdapter!!.getTaskList(
                        position
                    ).listId
                ).first()
            }
        }
    }

    var listString = "TaskList - ${
        fragment.pagerAdapter!!.getTaskList(position).listTitle
    }" + "\n"

    // For example, a done task "Milk" with note "2L" adds a checked-box line "Milk", then "2L". An
    // open task with no note adds only an unchecked-box line.
    for (task in tasks) {
        // Only status 1 counts as done; any other status gets the empty box.
        listString += if (task.status == 1) {
            task.taskTitle.let {
                "\u2611 ".plus(it).let { checkedItem ->
                    if (task.taskNote.isNotEmpty()) {
                        checkedItem + "\n" + task.taskNote + "\n"
                    } else {
                        checkedItem + "\n"
                    }
                }
            }
        } else {
            task.taskTitle.let {
                "\u2610 ".plus(it).let { uncheckedItem ->
                    if (task.taskNote.isNotEmpty()) {
                        uncheckedItem + "\n" + task.taskNote + "\n"
                    } else {
                        uncheckedItem + "\n"
                    }
                }
            }
        }
    }

    // The text goes into the caller-supplied intent, which is wrapped in a chooser titled with the
    // share_via string.
    intent.putExtra(Intent.EXTRA_TEXT, listString)
    fragment.startActivity(
        Intent.createChooser(
            intent,
            fragment.getString(R.string.share_via)
        )
    )
}
