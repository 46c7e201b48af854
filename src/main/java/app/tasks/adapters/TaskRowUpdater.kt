package app.tasks.adapters

import com.symelor.tasks.data.local.entity.Task

/**
 * Saves the task through the repository, then redraws only that task's row.
 */
class TaskRowUpdater(val viewHolder: TaskAdapter?, val task: Task?, val row: TaskViewHolder) {

    suspend fun run() {
        val viewModel = viewHolder?.viewModel?.taskRepo
        viewModel!!.updateTask("", task!!)
        // The position is read after the save, so it is the row's position once the update has
        // finished.
        val newPos = row.getAdapterPosition()
        // Redraws only the row of the updated task
        viewHolder?.notifyItemChanged(newPos)
    }
}
