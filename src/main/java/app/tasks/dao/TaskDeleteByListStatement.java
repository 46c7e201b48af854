/*
 * Supplies a list-scoped DELETE to Room's shared-statement pool, which compiles the SQL from
 * createQuery() once and reuses it; the second form leaves rows whose status is not 1.
 */
package app.tasks.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TaskDeleteByListStatement extends SharedSQLiteStatement {
  // 0: delete all tasks of a list, otherwise only its finished tasks.
  public final int kind;

  public TaskDeleteByListStatement(final RoomDatabase database, final int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (kind) {
      case 0:
        return "DELETE FROM Table_Task WHERE list_id = ?";
      default:
        return "DELETE FROM Table_Task WHERE list_id = ? AND status = 1";
    }
  }
}
