package app.task.jobs

import alarm.setAlarm
import androidx.navigation.fragment.findNavController
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.ui.fragments.NewTaskFragment
import helpers.AppHelpers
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
            AppHelpers.newId(),
            AppHelpers.currentTimeMillis(),
            fragment.listId
                ?: fragment.viewModel.taskListRepo.observeListIds().first(),
            0L,
            fragment.binding.etTask.text.toString().trim { it <= ' ' },
            fragment.binding.etNote.text.toString().trim { it <= ' ' },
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
        fragment.viewModel.taskRepo.saveTask(userId = userId, task = task)

        // The fragment update runs on the main thread; the build and save above run on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            saveTaskOnMain(fragment = fragment, task = task)
        }
    }
}

// Back on the main thread: the reminder is set when the task has a time, the widgets are redrawn
// and the screen closes.
internal fun saveTaskOnMain(fragment: NewTaskFragment, task: Task) {
    val context = fragment.requireContext()
    if (task.timePickerMillis != 0L) setAlarm(context, task, 0L)
    AppHelpers.updateWidgets(context, fragment.viewModel.taskListRepo, fragment.viewModel.appWidgetRepo)
    fragment.findNavController().navigateUp()
}
