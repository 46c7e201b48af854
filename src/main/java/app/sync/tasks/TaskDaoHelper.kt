/*
 * Declares the task operations that screens and jobs call: suspend writes, each taking the user id
 * for the cloud copy, and Flow reads keyed by a list id or a task id.
 */
package app.sync.tasks

import com.symelor.tasks.data.local.entity.Task
import kotlinx.coroutines.flow.Flow

/**
 * The task repository: local storage, mirrored to the signed-in user's cloud store.
 */
interface TaskDaoHelper {
    suspend fun saveTask(userId: String, task: Task)

    suspend fun updateTask(userId: String, task: Task)

    suspend fun deleteTask(userId: String, task: Task)

    suspend fun saveTasks(userId: String, taskList: List<Task>)

    suspend fun clearCompletedTasks(userId: String, listId: String)

    suspend fun deleteTasksInList(userId: String, listId: String)

    /**
     * loadTaskList picks one of these four reads per SortMode: Alphabetically, DueDate, Default
     * and Priority, in the order declared here.
     */
    fun getTasksSortedByTitle(listId: String): Flow<List<Task>>

    fun getTasksSortedByDate(listId: String): Flow<List<Task>>

    fun getTasksByStatus(listId: String): Flow<List<Task>>

    fun getStarredTasks(listId: String): Flow<List<Task>>

    /**
     * Emits null when no task has this id; SnoozeSheetLoader takes the first value, and
     * SnoozeClickJob closes the sheet on null.
     */
    fun getTask(taskId: String): Flow<Task?>

    fun getPendingTasks(listId: String): Flow<List<Task>>

    fun countSelectedTasks(): Flow<Int>
}
