/*
 * Reads one task count for a list, turns it into a label, and hands the label, holder and list to
 * TaskListTitleBinder on the main dispatcher. The adapter and list are declared nullable but must
 * be non-null.
 */
package app.tasks.adapters

import com.symelor.tasks.R
import com.symelor.tasks.data.local.entity.TaskList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Counts the tasks of a list and hands the resulting label to the row on the main thread.
 */
class TaskCountLoader(
    val adapter: TaskListAdapter?,
    val newTaskList: TaskList?,
    val holder: TaskListViewHolder
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val listId = newTaskList!!.listId
        val taskRepo = adapter!!.taskRepository
        val countFlow = taskRepo.countTasks(listId)
        // first() takes one value, so the label does not follow later count changes.
        val count = countFlow.first()

        val tasksString = try {
            // For example, 0 gives the no_tasks text, 1 gives "1 task" and 5 gives "5 tasks".
            when (count) {
                0 -> adapter.context.getString(R.string.no_tasks)
                1 -> "1 ${adapter.context.getString(R.string.task)}"
                else -> "$count ${adapter.context.getString(R.string.tasks)}"
            }
        } catch (e: IndexOutOfBoundsException) {
            adapter?.context!!.getString(R.string.no_tasks)
        }

        // The binder works on the view holder, so it runs on the main thread.
        withContext(Dispatchers.Main) {
             (TaskListTitleBinder(holder, newTaskList!!, tasksString, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }
}
