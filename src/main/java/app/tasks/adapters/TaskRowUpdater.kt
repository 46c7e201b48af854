package app.tasks.adapters

import com.symelor.tasks.data.local.entity.Task

/**
 * Saves the task through the repository, then redraws only that task's row.
 */
class TaskRowUpdater(val adapter: TaskAdapter?, val task: Task?, val row: TaskViewHolder) {

    suspend fun run() {
        val taskRepo = adapter?.viewModel?.taskRepo
        taskRepo!!.updateTask("", task!!)
        // The position is read after the save, so it is the row's position once the update has
        // finished.
        val position = row.getAdapterPosition()
        // Redraws only the row of the updated task
        adapter?.notifyItemChanged(position)
    }
}
