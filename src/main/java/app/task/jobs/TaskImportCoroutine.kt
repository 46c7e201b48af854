/*
 * Applies a Firestore snapshot of task documents to local storage and keeps each task's alarm in
 * step with its time field. Each change is built into a Task and mapped to an integer kind, then
 * saved or deleted through the fragment's view model. Afterwards syncing is switched off and
 * widgets are refreshed.
 */
package app.task.jobs

import com.google.firebase.firestore.QuerySnapshot
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.ui.fragments.MainFragment
import mapping.ChangeTypeMapper
import alarm.cancelAlarm
import alarm.setAlarm
import com.google.firebase.firestore.getField
import helpers.AppHelpers

suspend fun taskImportCoroutine(
  snapshot: QuerySnapshot,
  fragment: MainFragment
) {
  for (change in snapshot.getDocumentChanges()) {
    // A cache-sourced snapshot skips every change, but the syncing flag and widgets below are
    // still updated.
    if (!snapshot.metadata.isFromCache) {
      // Missing numeric fields fall back to 0, while a missing string field becomes the text
      // "null" through Kotlin's nullable toString.
      val task =
        Task(
          change.document.id,
          change.document.getLong("timestamp") ?: 0,
          change.document.getField<String>("list_id").toString(),
          change.document.get("serial") as Long,
          change.document.getField<String>("task_title").toString(),
          change.document.getField<String>("task_note").toString(),
          change.document.getLong("date_picker_millis") ?: 0,
          change.document.getLong("time_picker_millis") ?: 0,
          change.document.get("status").toString().toInt(),
          change.document.get("starred").toString().toInt()
        )
      when (ChangeTypeMapper.map(change.type)) {
        0 -> {
          fragment.getViewModel().taskRepo.saveTask("", task)
          // A timePickerMillis of 0 means there is no time, so no alarm is set.
          if (task.timePickerMillis != 0L) {
            setAlarm(fragment.requireContext(), task, 0L)
          }
        }
        1 -> {
          fragment.getViewModel().saveTask("", task)
          if (task.timePickerMillis != 0L) {
            setAlarm(fragment.requireContext(), task, 0L)
          } else {
            // Removes any alarm left over from before the task's time was cleared to 0.
            cancelAlarm(fragment.requireContext(), task)
          }
        }
        2 -> {
          fragment.getViewModel().taskRepo.deleteTask("", task)
          cancelAlarm(fragment.requireContext(), task)
        }
      }
    }
  }
  fragment.setSyncing(false)
  AppHelpers.updateWidgets(fragment.context, fragment.getViewModel().taskListRepo, fragment.getViewModel().appWidgetRepo)
}
