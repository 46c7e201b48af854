/*
 * Declares the Room operations on tasks: suspend inserts, updates and deletes, and Flow reads by
 * list, by task id, or across every list.
 */
package app.tasks.dao

import com.symelor.tasks.data.local.entity.Task
import kotlinx.coroutines.flow.Flow

/**
 * Room access to Table_Task; [TaskDaoImpl] is its generated implementation.
 */
interface TaskDao {
    suspend fun insertTask(task: Task)

    suspend fun insertTasks(tasks: List<Task>)

    suspend fun updateTask(task: Task)

    suspend fun deleteTask(task: Task)

    suspend fun clearCompleted(listId: String)

    suspend fun deleteTaskList(listId: String)

    fun getTasksSortedByTitle(listId: String): Flow<List<Task>>

    fun getTasksSortedByDate(listId: String): Flow<List<Task>>

    fun getTasksByStatus(listId: String): Flow<List<Task>>

    fun getStarredTasks(listId: String): Flow<List<Task>>

    fun getPendingTasks(listId: String): Flow<List<Task>>

    /**
     * Emits null when no row has this id.
     */
    fun getTask(taskId: String): Flow<Task?>

    /**
     * Takes no list id, so the count covers selected tasks in all lists.
     */
    fun countSelectedTasks(): Flow<Int>

    fun countTasks(listId: String): Flow<Int>

    fun getAllTasks(): Flow<List<Task>>

    fun getSelectedTasks(): Flow<List<Task>>
}
