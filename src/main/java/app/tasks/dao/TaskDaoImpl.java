package app.tasks.dao;

import m.d0_2;

import z4.b0_2;

/**
 * All adapters and statements share the one database passed in.
 */
public final class TaskDaoImpl implements TaskDao {
  public final TaskDeleteByListStatement deleteByListStatement;
  public final TaskDeleteByListStatement deleteDoneByListStatement;
  public final TaskWriteAdapter deleteAdapter;
  public final b0_2 database;
  public final TaskInsertAdapter insertAdapter;
  public final TaskWriteAdapter updateAdapter;
  public final d0_2 markDeletedAdapter;

  public TaskDaoImpl(final b0_2 database) {
    this.database = database;
    // The insert used here ignores conflicts (kind 0), and the update aborts on conflict (kind 1).
    this.insertAdapter = new TaskInsertAdapter(database, 0);
    this.deleteAdapter = new TaskWriteAdapter(database, 0);
    this.updateAdapter = new TaskWriteAdapter(database, 1);
    this.deleteByListStatement = new TaskDeleteByListStatement(database, 0);
    this.deleteDoneByListStatement = new TaskDeleteByListStatement(database, 1);
    // Built from separate instances of the plain insert (kind 1) and the plain update (kind 2),
    // not from the adapters above.
    this.markDeletedAdapter = new d0_2(new TaskInsertAdapter(database, 1), new TaskWriteAdapter(database, 2));
  }
}
