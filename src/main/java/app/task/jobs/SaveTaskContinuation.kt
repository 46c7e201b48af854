package app.task.jobs

import app.sync.tasks.TaskDaoImpl
import app.sync.tasks.TaskListDaoImpl
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.ui.fragments.NewTaskFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SaveTaskContinuation(
    private val fragment: NewTaskFragment
) {

    suspend operator fun invoke() {

        // Waits 300 ms before reading the inputs and building the task.
        delay(300)

        // Without a chosen list, the task goes into the first list id the repository emits
        val task = Task(
            AppHelpers.generateTaskId(),
            AppHelpers.currentTimeMillis(),
            fragment.listId
                ?: (fragment.viewModel.selectionRepo as TaskListDaoImpl).observeListIds().first(),
            0L,
            fragment.binding.titleInput.text.toString().trim { it <= ' ' },
            fragment.binding.descriptionInput.text.toString().trim { it <= ' ' },
            fragment.datePickerMillis,
            fragment.timePickerMillis,
            0,
            0,
            0,
            0
        )

        // Saves under the current signed-in user's id, so the task is stored only after an account
        // lookup succeeds.
        val userId = fragment.googleAuthenticator.getCurrentUser().id
        (fragment.viewModel.taskRepo as TaskDaoImpl).saveTask(userId = userId, task = task)

        // The fragment update runs on the main thread; the build and save above run on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            saveTaskOnMain(fragment = fragment, task = task)
        }
    }
}
