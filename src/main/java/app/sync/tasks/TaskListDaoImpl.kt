/*
 * Handles task lists the way TaskDaoImpl handles tasks: the local TaskListDao write comes first,
 * then the same change is pushed remotely for a non-blank userId. Inserts and updates go through
 * TaskRepository.syncTaskList, deletes remove Users/{userId}/TaskLists/{listId} directly, and bulk
 * inserts commit as one Firestore batch. Reads hand back the DAO's Flows.
 */
package app.sync.tasks

import app.data.TaskRepository
import app.sync.FirestoreTaskListSyncListener
import app.tasks.dao.TaskListDao
import com.symelor.tasks.data.local.entity.TaskList
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow

class TaskListDaoImpl(
    private val dao: TaskListDao,
    private val taskRepository: TaskRepository
) : TaskListDaoHelper {

    /**
     * Despite the plural name, this emits a single String per value, taken from the DAO's
     * first-list-id query.
     */
    override fun observeListIds(): Flow<String> {
        return dao.getFirstTaskListId()
    }

    override suspend fun insertTaskList(userId: String, taskList: TaskList) {
        dao.insertTaskList(taskList)

        if (!userId.isBlank()) {
            taskRepository.syncTaskList(userId, taskList)
        }
    }

    override suspend fun updateTaskList(userId: String, taskList: TaskList) {
        dao.updateTaskList(taskList)

        if (!userId.isBlank()) {
            taskRepository.syncTaskList(userId, taskList)
        }
    }

    /**
     * Only the list document is removed, locally and remotely; no task documents are deleted by
     * this method.
     */
    override suspend fun deleteTaskList(userId: String, taskList: TaskList) {
        dao.deleteTaskList(taskList)

        if (!userId.isBlank()) {
            // Remove the task list document from firebase
            val firestore = FirebaseFirestore.getInstance()
            val firebaseTaskListPath = firestore.collection("Users").document(userId).collection("TaskLists").document(taskList.listId)
            firebaseTaskListPath.delete()
        }
    }

    override suspend fun syncTaskLists(userId: String, taskLists: List<TaskList>) {
        dao.insertTaskLists(taskLists)

        if(userId.isBlank())
            return

        // Sync task lists to firebase
        if (!userId.isBlank()) {
            val firestore = FirebaseFirestore.getInstance()

            // The last argument selects the task list variant of the listener
            val taskListSyncListener = FirestoreTaskListSyncListener(taskLists, firestore, userId, 0)
            // This is the same batch path as TaskDaoImpl.saveTasks, but here the listener is given
            // TaskList items and variant 0.
            firestore.runBatch(taskListSyncListener)
        }
    }

    override fun observeTaskLists(): Flow<List<TaskList>> {
        return dao.getTaskLists()
    }

    override fun getTaskList(listId: String): Flow<TaskList?> {
        return dao.getTaskList(listId)
    }

    /**
     * This has no override, so it is reachable only through TaskListDaoImpl, and it returns the
     * DAO's result unchanged.
     */
    fun maxSerial() = dao.getMaxSerial()
}
