package app.sync.tasks

import com.symelor.tasks.data.local.entity.TaskList
import kotlinx.coroutines.flow.Flow

/**
 * The task list repository: local storage, mirrored to the signed-in user's cloud store.
 */
interface TaskListDaoHelper {
    /**
     * Emits single ids, not lists of them.
     */
    fun observeListIds(): Flow<String>

    /**
     * userId names the cloud copy that the change is mirrored to.
     */
    suspend fun insertTaskList(userId: String, taskList: TaskList)

    suspend fun updateTaskList(userId: String, taskList: TaskList)

    suspend fun deleteTaskList(userId: String, taskList: TaskList)

    suspend fun syncTaskLists(userId: String, taskLists: List<TaskList>)

    fun observeTaskLists(): Flow<List<TaskList>>

    /**
     * Null when no list has this id.
     */
    fun getTaskList(listId: String): Flow<TaskList?>
}
