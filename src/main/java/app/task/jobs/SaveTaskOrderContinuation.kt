package app.task.jobs

import com.symelor.tasks.data.local.entity.Task

/**
 * Takes the incomplete tasks from the adapter's current list, sets each one's position
 * to its index in that list, and saves them.
 */
class SaveTaskOrderContinuation(
    private val fragment: TaskListFragment
) {

    suspend operator fun invoke() {
        // Only open tasks are collected; completed tasks keep the serial they already have.
        val reorderedList = mutableListOf<Task>()

        // Positions come from the full list index, so complete tasks leave gaps, e.g. list [open,
        // done, open] saves positions 0 and 2.
        for ((position, task) in (fragment.adapter.currentList as List<Task>).toList().withIndex()) {
            // status 0 marks an incomplete task
            if (task.status == 0) {
                // copy leaves the adapter's items unchanged; only the saved copies get the new
                // serial.
                reorderedList.add(task.copy(serial = position.toLong()))
            }
        }

        // An empty list is still passed to saveTasks.
        val uid = fragment.googleAuthenticator.getCurrentUser().id
        // The current user's id chooses which cloud copy the new order goes to.
        fragment.viewModel.taskRepo.saveTasks(uid, reorderedList)

    }
}
