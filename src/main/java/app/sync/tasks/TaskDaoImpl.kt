/*
 * Keeps the local task store and a per-user Firestore copy in step. Each write goes to the local
 * DAO first, and the same change is pushed remotely only when userId is not blank. Single saves
 * and updates go through TaskRepository, while deletes and bulk work call Firestore directly under
 * Users/{userId}/Tasks. Bulk inserts run as one Firestore batch, and list-wide removals query the
 * remote collection and pass the result to a FirestoreTaskSyncListener. Reads return the DAO's
 * Flows unchanged and never touch Firestore.
 */
package app.sync.tasks

import app.data.TaskRepository
import app.sync.FirestoreTaskListSyncListener
import app.sync.FirestoreTaskSyncListener
import app.tasks.dao.TaskDao
import com.symelor.tasks.data.local.entity.Task
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow

class TaskDaoImpl(
    val dao: TaskDao,
    private val taskRepository: TaskRepository
) : TaskDaoHelper {

    /**
     * A blank userId (empty or whitespace only) keeps the change local; the insert runs first, so
     * the local row exists whether or not a remote sync follows.
     */
    override suspend fun saveTask(userId: String, task: Task) {
        dao.insertTask(task)

        if (!userId.isBlank()) {
            taskRepository.syncTask(userId, task)
        }
    }

    override suspend fun updateTask(userId: String, task: Task) {
        dao.updateTask(task)

        if (!userId.isBlank()) {
            taskRepository.syncTask(userId, task)
        }
    }

    override suspend fun deleteTask(userId: String, task: Task) {
        dao.deleteTask(task)

        if (!userId.isBlank()) {
            val firestore = FirebaseFirestore.getInstance()
            // The document id is the task's taskId, so it must equal the id the task was synced
            // under; the returned delete task is not awaited, so this method can finish before
            // Firestore does.
            val firebaseTaskPath = firestore.collection("Users").document(userId).collection("Tasks").document(task.taskId)
            firebaseTaskPath.delete()
        }
    }

    override suspend fun saveTasks(userId: String, taskList: List<Task>) {
        dao.insertTasks(taskList)

        // The local insert has already run for every task in taskList; a blank userId returns here
        // and skips all Firestore work.
        if(userId.isBlank())
            return

        if (!userId.isBlank()) {
            val firestore = FirebaseFirestore.getInstance()

            // The last argument selects the task variant of the listener
            val taskListSyncListener = FirestoreTaskListSyncListener(taskList,firestore, userId, 1)
            // runBatch hands a WriteBatch to the listener, which builds the writes for taskList,
            // and Firestore commits them together as one batch.
            firestore.runBatch(taskListSyncListener)
        }
    }

    override suspend fun clearCompletedTasks(userId: String, listId: String) {
        dao.clearCompleted(listId)

        if(!userId.isBlank()) {
            val firestore = FirebaseFirestore.getInstance()

            // Both filters must hold: list_id equals listId and status equals 1; the local
            // clearCompleted has already finished, but this remote query is not awaited.
            val deleteCompletedRef = firestore.collection("Users")
                .document(userId)
                .collection("Tasks")
                .whereEqualTo("list_id", listId)
                .whereEqualTo("status", 1)
            // The last argument selects the listener's variant
            deleteCompletedRef.get().addOnCompleteListener(
                FirestoreTaskSyncListener(firestore,userId, 0)
            )
        }
    }

    override suspend fun deleteTasksInList(userId: String, listId: String) {
        dao.deleteTaskList(listId)

        if(!userId.isBlank()) {
            val firestore = FirebaseFirestore.getInstance()

            val listTasksQuery = firestore.collection("Users")
                .document(userId).collection("Tasks")
                .whereEqualTo("list_id", listId)
            // Unlike clearCompletedTasks there is no status filter, so every remote task with this
            // list_id is in the result the listener receives when the query completes.
            listTasksQuery.get().addOnCompleteListener(
                FirestoreTaskSyncListener(firestore, userId, 1)
            )
        }
    }

    override fun getTasksSortedByTitle(listId: String): Flow<List<Task>> {
        return dao.getTasksSortedByTitle(listId)
    }

    override fun getTasksSortedByDate(listId: String): Flow<List<Task>> {
        return dao.getTasksSortedByDate(listId)
    }

    override fun getTasksByStatus(listId: String): Flow<List<Task>> {
        return dao.getTasksByStatus(listId)
    }

    override fun getStarredTasks(listId: String): Flow<List<Task>> {
        return dao.getStarredTasks(listId)
    }

    override fun getTask(taskId: String): Flow<Task?> {
        return dao.getTask(taskId)
    }

    override fun getPendingTasks(listId: String): Flow<List<Task>> {
        return dao.getPendingTasks(listId)
    }

    override fun countSelectedTasks(): Flow<Int> {
        return dao.countSelectedTasks()
    }

    /**
     * This and the two methods below carry no override, so they are reachable only through
     * TaskDaoImpl, not through TaskDaoHelper.
     */
    fun countTasks(listId: String): Flow<Int> {
        return dao.countTasks(listId)
    }

    fun observeTasks(): Flow<List<Task>> {
        return dao.getAllTasks()
    }

    fun localLoadSelectedTasks(): Flow<List<Task>> {
        return dao.getSelectedTasks()
    }
}
