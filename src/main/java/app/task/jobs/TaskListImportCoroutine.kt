/*
 * Mirrors task-list documents from a Firestore snapshot into the local task-list repository,
 * inserting, updating or deleting each one by its mapped change kind.
 */
package app.task.jobs

import com.google.firebase.firestore.QuerySnapshot
import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.ui.fragments.MainFragment
import mapping.ChangeTypeMapper
import com.google.firebase.firestore.getField

suspend fun taskListImportCoroutine(snapshot: QuerySnapshot, fragment: MainFragment) {
    for (change in snapshot.getDocumentChanges()) {
        // Changes from a cache-sourced snapshot are skipped. Unlike task import, no syncing or
        // widget step follows the loop.
        if (!snapshot.metadata.isFromCache) {
            val taskList = TaskList(
                change.document.id, 
                change.document.getLong("timestamp") ?: 0, 
                change.document.getField<String>("list_title").toString(),
                change.document.get("serial") as Long
            )
            // Mapped values other than 0, 1 or 2 fall through with no action.
            when (ChangeTypeMapper.map(change.type)) {
                0 -> {
                    fragment.getViewModel().taskListRepo.insertTaskList("", taskList)
                }
                1 -> {
                    fragment.getViewModel().taskListRepo.updateTaskList("", taskList)
                }
                2 -> {
                    fragment.getViewModel().taskListRepo.deleteTaskList("", taskList)
                }
            }
        }
    }
}
