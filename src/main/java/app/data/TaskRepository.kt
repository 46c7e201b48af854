/*
 * Writes single tasks and task lists to Firestore under the user's id. The companion builds the
 * document paths and field maps; syncTask and syncTaskList join them into one write.
 * FirestoreTaskListSyncListener reuses the same companion functions for its batch writes, so batch
 * and single writes produce identical documents.
 */
package app.data

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.data.local.entity.TaskList

/**
 * The signed-in user's cloud copy: Users/{uid}/Tasks and Users/{uid}/TaskLists, one document per
 * task or list, keyed by its id, with the stored columns as fields.
 */
class TaskRepository {

    fun syncTask(userId: String, task: Task) {
        // set replaces the whole document with these fields, so a task written again overwrites
        // every stored field. The returned Firestore task is not observed, so a failed write is
        // not reported to the caller.
        taskDocument(FirebaseFirestore.getInstance(), userId, task.taskId).set(taskFields(task))
    }

    fun syncTaskList(userId: String, taskList: TaskList) {
        listDocument(FirebaseFirestore.getInstance(), userId, taskList.listId).set(listFields(taskList))
    }

    companion object {
        /**
         * The document id is the task id, so writing the same task twice targets one document
         * rather than adding a second.
         */
        fun taskDocument(firestore: FirebaseFirestore, userId: String, taskId: String): DocumentReference =
            firestore.collection("Users").document(userId).collection("Tasks").document(taskId)

        fun listDocument(firestore: FirebaseFirestore, userId: String, listId: String): DocumentReference =
            firestore.collection("Users").document(userId).collection("TaskLists").document(listId)

        /**
         * The map's values are typed Any, so each property put here must be non-null for this to
         * compile. The keys are the names stored in the cloud documents, so renaming one changes
         * which field is written.
         */
        fun taskFields(task: Task): Map<String, Any> = mapOf(
            "task_id" to task.taskId,
            "timestamp" to task.timestamp,
            "list_id" to task.listId,
            "serial" to task.serial,
            "task_title" to task.taskTitle,
            "task_note" to task.taskNote,
            "date_picker_millis" to task.datePickerMillis,
            "time_picker_millis" to task.timePickerMillis,
            "status" to task.status,
            "starred" to task.starred,
            "snoozed" to task.snoozed,
            "selected" to task.selected,
        )

        fun listFields(taskList: TaskList): Map<String, Any> = mapOf(
            "list_id" to taskList.listId,
            "timestamp" to taskList.timestamp,
            "list_title" to taskList.listTitle,
            "serial" to taskList.serial,
        )
    }
}
