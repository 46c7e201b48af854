package startup

import com.symelor.tasks.R
import com.symelor.tasks.Tasks
import com.symelor.tasks.data.local.entity.TaskList
import helpers.AppHelpers
import kotlinx.coroutines.flow.first

/**
 * A store with no task list gets the default lists, numbered from serial 1 in their order.
 */
suspend fun addDefaultLists(app: Tasks) {
    val repo = app.taskListRepo
    if (repo.observeTaskLists().first().isEmpty()) {
        app.resources.getStringArray(R.array.default_lists).forEachIndexed { index, title ->
            repo.insertTaskList("", TaskList(AppHelpers.newId(), AppHelpers.currentTimeMillis(), title, index + 1L))
        }
    }
}
