/*
 * Declares the Room operations on task lists: suspend writes, and Flow reads of the lists, of one
 * list by id, of the first list's id and of the largest serial.
 */
package app.tasks.dao

import com.symelor.tasks.data.local.entity.TaskList
import kotlinx.coroutines.flow.Flow

/**
 * Room access to Table_TaskList; [TaskListDao] is its generated implementation.
 */
interface TaskListAccess {
    fun getFirstTaskListId(): Flow<String>

    suspend fun insertTaskList(taskList: TaskList)

    suspend fun insertTaskLists(taskLists: List<TaskList>)

    suspend fun updateTaskList(taskList: TaskList)

    suspend fun deleteTaskList(taskList: TaskList)

    fun getTaskLists(): Flow<List<TaskList>>

    /**
     * Emits null when no list has this id.
     */
    fun getTaskList(listId: String): Flow<TaskList?>

    fun getMaxSerial(): Flow<Int>
}
