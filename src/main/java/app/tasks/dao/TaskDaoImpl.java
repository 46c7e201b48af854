/*
 * Implements the task DAO on Room. Writes are suspending calls that run inside a database
 * transaction. Reads come back as flows that re-run their SELECT whenever Table_Task changes. The
 * constructor builds every SQL adapter and shared statement up front against the one RoomDatabase.
 * Each write method passes this DAO and its argument to a callable run by CoroutinesRoom.execute.
 * Every read goes through tasks(), which binds the optional id argument and wraps a TaskQuery
 * whose kind decides how the cursor becomes a result.
 */
package app.tasks.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.symelor.tasks.data.local.entity.Task;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityUpsertionAdapter;

import androidx.room.RoomDatabase;

public final class TaskDaoImpl implements TaskDao {
  /**
   * Kind 0 deletes every task in a list; deleteDoneByListStatement uses kind 1, which removes only
   * that list's rows with status = 1.
   */
  public final TaskDeleteByListStatement deleteByListStatement;
  public final TaskDeleteByListStatement deleteDoneByListStatement;
  /**
   * Kind 0 matches the row by task_id alone; updateAdapter below uses kind 1, which rewrites all
   * twelve columns with UPDATE OR ABORT.
   */
  public final TaskWriteAdapter deleteAdapter;
  public final RoomDatabase database;
  /**
   * Kind 0 is the INSERT OR IGNORE form, so a row that conflicts with an existing one is skipped
   * instead of raising an error.
   */
  public final TaskInsertAdapter insertAdapter;
  public final TaskWriteAdapter updateAdapter;
  public final EntityUpsertionAdapter<Object> upsertAdapter;

  public TaskDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new TaskInsertAdapter(database, 0);
    this.deleteAdapter = new TaskWriteAdapter(database, 0);
    this.updateAdapter = new TaskWriteAdapter(database, 1);
    this.deleteByListStatement = new TaskDeleteByListStatement(database, 0);
    this.deleteDoneByListStatement = new TaskDeleteByListStatement(database, 1);
    // Upsert pairs a plain INSERT (kind 1) with a plain UPDATE (kind 2). Room's upsertion adapter
    // tries the insert first and, when it fails on a uniqueness conflict, updates the existing row
    // instead. The insert must not be the OR IGNORE form, or the conflict would never surface and
    // the update would never run.
    this.upsertAdapter = new EntityUpsertionAdapter<Object>(new TaskInsertAdapter(database, 1), new TaskWriteAdapter(database, 2));
  }

  @Override
  public final Object insertTask(final Task task, final Continuation<? super Unit> continuation) {
    // The second argument makes Room run the writer inside a transaction and suspend the caller
    // until it finishes.
    return CoroutinesRoom.execute(database, true, new TaskWriter(this, task, 1), continuation);
  }

  @Override
  public final Object insertTasks(final List<Task> tasks, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new UpsertWriter(1, this, tasks), continuation);
  }

  @Override
  public final Object updateTask(final Task task, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new TaskWriter(this, task, 0), continuation);
  }

  @Override
  public final Object deleteTask(final Task task, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new TaskWriter(this, task, 2), continuation);
  }

  @Override
  public final Object clearCompleted(final String listId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new TaskByListDeleter(this, listId, 1), continuation);
  }

  @Override
  public final Object deleteTaskList(final String listId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new TaskByListDeleter(this, listId, 0), continuation);
  }

  @Override
  public final Flow<List<Task>> getTasksSortedByTitle(final String listId) {
    // COLLATE NOCASE sorts "apple" and "Banana" as apple, Banana; a binary comparison would put
    // the upper-case B first.
    return tasks("SELECT * FROM Table_Task WHERE list_id = ? ORDER BY task_title COLLATE NOCASE ASC", listId, 0);
  }

  @Override
  public final Flow<List<Task>> getTasksSortedByDate(final String listId) {
    // The first sort key is 0 for dated rows and 1 for rows with date_picker_millis = 0, so
    // undated tasks go last. For example, millis 500, 0, 200 come out as 200, 500, 0.
    return tasks("SELECT * FROM Table_Task WHERE list_id = ? ORDER BY date_picker_millis = 0, date_picker_millis ASC", listId, 1);
  }

  @Override
  public final Flow<List<Task>> getTasksByStatus(final String listId) {
    // Ascending status puts status 0 rows before status 1 rows; serial breaks ties within each
    // status.
    return tasks("SELECT * FROM Table_Task WHERE list_id = ? ORDER BY status ASC, serial ASC", listId, 2);
  }

  @Override
  public final Flow<List<Task>> getStarredTasks(final String listId) {
    return tasks("SELECT * FROM Table_Task WHERE list_id = ? ORDER BY starred DESC, serial ASC", listId, 3);
  }

  @Override
  public final Flow<List<Task>> getPendingTasks(final String listId) {
    return tasks("SELECT * FROM Table_Task WHERE list_id = ? AND status = 0 ORDER BY serial ASC", listId, 4);
  }

  @Override
  public final Flow<Task> getTask(final String taskId) {
    // Kind 8 converts only the first row, so the flow emits null when no task has this id, for
    // example after it is deleted.
    return tasks("SELECT * FROM Table_Task WHERE task_id = ?", taskId, 8);
  }

  @Override
  public final Flow<Integer> countSelectedTasks() {
    // Passing null binds no argument, matching a query with no placeholder; kind 9 emits the
    // single COUNT(*) value as an Integer.
    return tasks("SELECT COUNT(*) FROM Table_Task WHERE selected = 1", null, 9);
  }

  @Override
  public final Flow<Integer> countTasks(final String listId) {
    return tasks("SELECT COUNT(*) FROM Table_Task WHERE list_id = ?", listId, 9);
  }

  @Override
  public final Flow<List<Task>> getAllTasks() {
    return tasks("SELECT * FROM Table_Task ORDER BY serial ASC", null, 5);
  }

  @Override
  public final Flow<List<Task>> getSelectedTasks() {
    return tasks("SELECT * FROM Table_Task WHERE selected = 1", null, 6);
  }

  /**
   * A flow of the query's result, run again whenever Table_Task changes; the kind of
   * {@link TaskQuery} shapes the rows.
   */
  private Flow tasks(final String sql, final String arg, final int kind) {
    // The argument count must equal the number of ? placeholders in sql; every query here has
    // either none or one.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, arg == null ? 0 : 1);
    if (arg != null) {
      statement.bindString(1, arg);
    }
    // The raw Flow is returned unchecked, so the kind must fit the caller's declared type: 0 to 6
    // yield a list, 8 a Task or null, and 9 an Integer. The bound statement stays with the
    // TaskQuery, which releases it only when finalized.
    return CoroutinesRoom.createFlow(database, false, new String[]{"Table_Task"}, new TaskQuery(this, statement, kind));
  }
}
