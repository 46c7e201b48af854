package app.tasks.dao;

import com.symelor.tasks.data.local.entity.Task;

import z4.b0_2;

/**
 * Binds a Task into the 12-placeholder insert for Table_Task. The kind selects how conflicts are
 * handled.
 */
public final class TaskInsertAdapter extends z4.j_2 {
  // 0: insert-or-ignore, otherwise plain insert.
  public final int kind;

  public TaskInsertAdapter(final b0_2 database, final int kind) {
    // The 1 passed here is the only difference from TaskWriteAdapter, which passes 0.
    super(database, 1);
    this.kind = kind;
  }

  @Override
  public final String e() {
    switch (kind) {
      case 0:
        // With OR IGNORE, a row that would break a constraint is skipped without an error, and the
        // existing row stays as it was.
        return "INSERT OR IGNORE INTO `Table_Task` (`task_id`,`timestamp`,`list_id`,`serial`,`task_title`,`task_note`,`date_picker_millis`,`time_picker_millis`,`status`,`starred`,`snoozed`,`selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      default:
        return "INSERT INTO `Table_Task` (`task_id`,`timestamp`,`list_id`,`serial`,`task_title`,`task_note`,`date_picker_millis`,`time_picker_millis`,`status`,`starred`,`snoozed`,`selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }
  }

  @Override
  public final void m(final d5.j_2 sqlBindStatement, final Object o) {
    switch (kind) {
      case 0:
        this.bind(sqlBindStatement, (Task)o);
        return;
      default:
        this.bind(sqlBindStatement, (Task)o);
    }
  }

  /**
   * Placeholder indexes start at 1 and follow the column order in e(). Text fields use j and
   * numeric fields use y.
   */
  public final void bind(final d5.j_2 sqlBindStatement, final Task task) {
    switch (kind) {
      case 0:
        sqlBindStatement.j(1, task.getTaskId());
        sqlBindStatement.y(2, task.getTimestamp());
        sqlBindStatement.j(3, task.getListId());
        sqlBindStatement.y(4, task.getSerial());
        sqlBindStatement.j(5, task.getTaskTitle());
        sqlBindStatement.j(6, task.getTaskNote());
        sqlBindStatement.y(7, task.getDatePickerMillis());
        sqlBindStatement.y(8, task.getTimePickerMillis());
        sqlBindStatement.y(9, task.getStatus());
        sqlBindStatement.y(10, task.getStarred());
        sqlBindStatement.y(11, task.getSnoozed());
        sqlBindStatement.y(12, task.getSelected());
        return;
      default:
        sqlBindStatement.j(1, task.getTaskId());
        sqlBindStatement.y(2, task.getTimestamp());
        sqlBindStatement.j(3, task.getListId());
        sqlBindStatement.y(4, task.getSerial());
        sqlBindStatement.j(5, task.getTaskTitle());
        sqlBindStatement.j(6, task.getTaskNote());
        sqlBindStatement.y(7, task.getDatePickerMillis());
        sqlBindStatement.y(8, task.getTimePickerMillis());
        sqlBindStatement.y(9, task.getStatus());
        sqlBindStatement.y(10, task.getStarred());
        sqlBindStatement.y(11, task.getSnoozed());
        sqlBindStatement.y(12, task.getSelected());
    }
  }
}
