package app.tasks.dao;

import com.symelor.tasks.data.local.entity.Task;

import z4.b0_2;

/**
 * Binds a Task into either the delete or an update of Table_Task. The kind selects which.
 */
public final class TaskWriteAdapter extends z4.j_2 {
  // 0: delete, 1: update-or-abort, otherwise plain update.
  public final int kind;

  public TaskWriteAdapter(final b0_2 database, final int kind) {
    super(database, 0);
    this.kind = kind;
  }

  @Override
  public final String e() {
    switch (kind) {
      case 0:
        // The delete uses only the id, so bind() sets a single placeholder for this kind.
        return "DELETE FROM `Table_Task` WHERE `task_id` = ?";
      case 1:
        // With OR ABORT, a constraint conflict stops this statement and undoes its changes.
        return "UPDATE OR ABORT `Table_Task` SET `task_id` = ?,`timestamp` = ?,`list_id` = ?,`serial` = ?,`task_title` = ?,`task_note` = ?,`date_picker_millis` = ?,`time_picker_millis` = ?,`status` = ?,`starred` = ?,`snoozed` = ?,`selected` = ? WHERE `task_id` = ?";
      default:
        return "UPDATE `Table_Task` SET `task_id` = ?,`timestamp` = ?,`list_id` = ?,`serial` = ?,`task_title` = ?,`task_note` = ?,`date_picker_millis` = ?,`time_picker_millis` = ?,`status` = ?,`starred` = ?,`snoozed` = ?,`selected` = ? WHERE `task_id` = ?";
    }
  }

  @Override
  public final void m(final d5.j_2 sqlBindStatement, final Object o) {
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

  /**
   * An update has 13 placeholders. The 13th is the task's own id in the WHERE clause, so the row
   * that matches is the one whose id equals the Task's id. Since the same id is also written into
   * the SET part, this path cannot change a task's id.
   */
  public final void bind(final d5.j_2 sqlBindStatement, final Task task) {
    switch (kind) {
      case 0:
        sqlBindStatement.j(1, task.getTaskId());
        return;
      case 1:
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
        sqlBindStatement.j(13, task.getTaskId());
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
        sqlBindStatement.j(13, task.getTaskId());
    }
  }
}
