/*
 * Gives Room the SQL and the bindings needed to insert a Task into Table_Task, in either an OR
 * IGNORE form or a plain form chosen by kind. Room calls createQuery() to compile the statement,
 * then calls bind() once per entity before executing it.
 */
package app.tasks.dao;

import com.symelor.tasks.data.local.entity.Task;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TaskInsertAdapter extends EntityInsertionAdapter<Object> {
  // 0: insert-or-ignore, otherwise plain insert.
  public final int kind;

  public TaskInsertAdapter(final RoomDatabase database, final int kind) {
    // Extending EntityInsertionAdapter is the only difference from TaskWriteAdapter, which extends EntityDeletionOrUpdateAdapter.
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    // Both forms name the same twelve columns in the same order, with twelve placeholders. With OR
    // IGNORE, a row that breaks a uniqueness constraint is dropped without error. The plain form
    // throws instead, which is what lets TaskDaoImpl's upsert detect the conflict and switch to an
    // update.
    switch (kind) {
      case 0:
        return "INSERT OR IGNORE INTO `Table_Task` (`task_id`,`timestamp`,`list_id`,`serial`,`task_title`,`task_note`,`date_picker_millis`,`time_picker_millis`,`status`,`starred`,`snoozed`,`selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      default:
        return "INSERT INTO `Table_Task` (`task_id`,`timestamp`,`list_id`,`serial`,`task_title`,`task_note`,`date_picker_millis`,`time_picker_millis`,`status`,`starred`,`snoozed`,`selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }
  }

  @Override
  public final void bind(final SupportSQLiteStatement sqlBindStatement, final Object o) {
    // Room passes entities as Object, so anything that is not a Task fails the cast with
    // ClassCastException. Both branches bind alike; kind only changes the SQL text.
    switch (kind) {
      case 0:
        this.bind(sqlBindStatement, (Task)o);
        return;
      default:
        this.bind(sqlBindStatement, (Task)o);
    }
  }

  /**
   * Placeholder indexes start at 1 and follow the column order in createQuery(). Text fields use bindString and
   * numeric fields use bindLong.
   */
  public final void bind(final SupportSQLiteStatement sqlBindStatement, final Task task) {
    switch (kind) {
      case 0:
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
        // There are twelve binds for twelve placeholders. Adding a column means adding it to both
        // createQuery() strings and to both branches, at the next index.
        sqlBindStatement.bindLong(12, task.getSelected());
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
    }
  }
}
