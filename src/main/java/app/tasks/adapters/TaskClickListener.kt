/*
 * Responds to clicks on a task row, and the actionType given at construction picks the branch: 0
 * launches a status toggle for the row's task, while any other value launches an update of a copy
 * whose starred flag is flipped. The task is read from adapter.currentList at the row's adapter
 * position at the moment of the click. Work is launched in the action listener's lifecycleScope,
 * and nothing is launched when the adapter has no listener. Both branches then post a
 * TaskClickRunnable for the same row on the main looper.
 */
package app.tasks.adapters

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.task.jobs.TaskStatusToggler
import app.task.jobs.TaskUpdater
import helpers.AppHelpers
import com.symelor.tasks.data.local.entity.Task
import kotlinx.coroutines.launch

/**
 * Handles a click on a task row: action 0 toggles the task's checked state, any other action toggles its star.
 */
class TaskClickListener(
    val adapter: TaskAdapter,
    val row: TaskViewHolder,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val clickedTask = adapter.currentList.get(row.getAdapterPosition()) as Task?
                val context = adapter.context
                AppHelpers.clickFeedback(context, false)
                // Both branches launch the same toggle, but the checked branch first calls
                // refreshTasks and requires the adapter's recyclerView and its layout manager to
                // be non-null.
                if (row.checkBox.isChecked) {
                    AppHelpers.refreshTasks(context)
                    val recyclerView = adapter.recyclerView!!
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val actionListener = adapter.taskActionListener
                    if (actionListener != null) {
                        val checkedTask = clickedTask!!
                        layoutManager!!.findFirstVisibleItemPosition()
                        row.getAdapterPosition()
                        with(actionListener) {
                            // launch returns at once, so the delayed post below is queued before
                            // the toggle has finished.
                            lifecycleScope.launch {
                                TaskStatusToggler(this@with, checkedTask).run()
                            }
                        }
                    }
                } else {
                    val actionListener = adapter.taskActionListener
                    if (actionListener != null) {
                        val checkedTask = clickedTask!!
                        with(actionListener) {
                            lifecycleScope.launch {
                                TaskStatusToggler(this@with, checkedTask).run()
                            }
                        }
                    }
                }
                // The runnable is built with action 0 and a 300 ms delay.
                Handler(Looper.getMainLooper()).postDelayed(TaskClickRunnable(adapter, row, 0), 300L)
                return
            }
            else -> {
                val currentTask = adapter.currentList.get(row.getAdapterPosition()) as Task
                // Only 0 becomes 1, and every other value becomes 0, so a starred value of 2 would
                // end as 0.
                val newStarred = if (currentTask.starred == 0) 1 else 0
                // copy builds a new Task, so the instance held in currentList keeps its old
                // starred value.
                val updatedTask = currentTask.copy(starred = newStarred)
                AppHelpers.clickFeedback(adapter.context, false)
                val actionListener = adapter.taskActionListener
                if (actionListener != null) {
                    with(actionListener) {
                        lifecycleScope.launch {
                            TaskUpdater(this@with, updatedTask).run()
                        }
                    }
                }
                // This branch passes action 1 and uses a shorter 200 ms delay.
                Handler(Looper.getMainLooper()).postDelayed(TaskClickRunnable(adapter, row, 1), 200L)
                return
            }
        }
    }
}
