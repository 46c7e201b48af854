/*
 * Fills a Firestore WriteBatch with one set per item, using TaskRepository's paths and field maps,
 * so batch writes match single writes. Because the writes sit in one batch, Firestore applies them
 * together or not at all.
 */
package app.sync

import app.data.TaskRepository
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.WriteBatch
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.data.local.entity.TaskList

/**
 * Writes a whole batch of the user's task lists (kind 0) or tasks (kind 1) to the cloud store.
 */
class FirestoreTaskListSyncListener(
    private val items: List<Any>,
    private val firestore: FirebaseFirestore,
    private val userId: String,
    private val kind: Int
) : WriteBatch.Function {

    override fun apply(batch: WriteBatch) {
        for (item in items) {
            // kind decides the cast for every item: any kind other than 0 treats items as Task,
            // and an item of the other type throws ClassCastException.
            if (kind == 0) {
                val taskList = item as TaskList
                batch.set(TaskRepository.listDocument(firestore, userId, taskList.listId), TaskRepository.listFields(taskList))
            } else {
                val task = item as Task
                batch.set(TaskRepository.taskDocument(firestore, userId, task.taskId), TaskRepository.taskFields(task))
            }
        }
    }
}
