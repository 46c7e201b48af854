/*
 * Gives Room the SQL and the bindings needed to delete or update one Task row in Table_Task,
 * matched by its task_id. Room compiles createQuery() once and calls bind() per entity. The
 * affected-row count it reports is zero when no row has that id.
 */
package app.tasks.dao;

import com.symelor.tasks.data.local.entity.Task;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TaskWriteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
  // 0: delete, 1: update-or-abort, otherwise plain update.
  public final int kind;

  public TaskWriteAdapter(final RoomDatabase database, final int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    // SQLite's plain UPDATE uses the conflict resolution declared on the table's constraints,
    // which is ABORT when none is declared. The two update forms therefore differ only if the
    // schema sets another one.
    switch (kind) {
      case 0:
        return "DELETE FROM `Table_Task` WHERE `task_id` = ?";
      case 1:
        return "UPDATE OR ABORT `Table_Task` SET `task_id` = ?,`timestamp` = ?,`list_id` = ?,`serial` = ?,`task_title` = ?,`task_note` = ?,`date_picker_millis` = ?,`time_picker_millis` = ?,`status` = ?,`starred` = ?,`snoozed` = ?,`selected` = ? WHERE `task_id` = ?";
      default:
        return "UPDATE `Table_Task` SET `task_id` = ?,`timestamp` = ?,`list_id` = ?,`serial` = ?,`task_title` = ?,`task_note` = ?,`date_picker_millis` = ?,`time_picker_millis` = ?,`status` = ?,`starred` = ?,`snoozed` = ?,`selected` = ? WHERE `task_id` = ?";
    }
  }

  @Override
  public final void bind(final SupportSQLiteStatement sqlBindStatement, final Object o) {
    // Room passes the entity as Object; anything that is not a Task fails the cast, and every
    // branch binds alike.
    switch (kind) {
      case 0:
        this.bind(sqlBindStatement, (Task)o);
        return;
      case 1:
        this.bind(sqlBindStatement, (Task)o);
        return;
      default:
        this.bind(sqlBindStatement, (Task)o);
    }
  }

  public final void bind(final SupportSQLiteStatement sqlBindStatement, final Task task) {
    switch (kind) {
      case 0:
        // Delete has a single placeholder, so only the id is bound.
        sqlBindStatement.bindString(1, task.getTaskId());
        return;
      case 1:
        sqlBindStatement.bindString(1, task.getTaskId());
        sqlBindStatement.bindLong(2, task.getTimestamp());
        sqlBindStatement.bindString(3, task.getListId());
        sqlBindStatement.bindLong(4, task.getSerial());
        sqlBindStatement.bindString(5, task.getTaskTitle());
        sqlBindStatement.bindString(6, task.getTaskNote());
        sqlBindStatement.bindLong(7, task.getDatePickerMillis());
        sqlBindStatement.bindLong(8, task.getTimePickerMillis());
        sqlBindStatement.bindLong(9, task.getStatus());
        sqlBindStatement.bindLong(10, task.getStarred());
        sqlBindStatement.bindLong(11, task.getSnoozed());
        sqlBindStatement.bindLong(12, task.getSelected());
        // Placeholder 13 belongs to the WHERE clause: the task's own id both selects the row and
        // is written back unchanged. For task "a1" the statement runs SET task_id = 'a1', ...
        // WHERE task_id = 'a1', so a task's id cannot be changed through this adapter.
        sqlBindStatement.bindString(13, task.getTaskId());
        return;
      default:
        sqlBindStatement.bindString(1, task.getTaskId());
        sqlBindStatement.bindLong(2, task.getTimestamp());
        sqlBindStatement.bindString(3, task.getListId());
        sqlBindStatement.bindLong(4, task.getSerial());
        sqlBindStatement.bindString(5, task.getTaskTitle());
        sqlBindStatement.bindString(6, task.getTaskNote());
        sqlBindStatement.bindLong(7, task.getDatePickerMillis());
        sqlBindStatement.bindLong(8, task.getTimePickerMillis());
        sqlBindStatement.bindLong(9, task.getStatus());
        sqlBindStatement.bindLong(10, task.getStarred());
        sqlBindStatement.bindLong(11, task.getSnoozed());
        sqlBindStatement.bindLong(12, task.getSelected());
        sqlBindStatement.bindString(13, task.getTaskId());
    }
  }
}
