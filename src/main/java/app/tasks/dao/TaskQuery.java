/*
 * Runs one prepared Room query against Table_Task and turns the cursor into the result a DAO read
 * returns: a list of Task rows, a single Task or null, or an Integer count. TaskDaoImpl builds it
 * with an already-bound RoomSQLiteQuery and a kind number, then hands it to Room's flow builder.
 * That builder calls call() on first collection and again each time the table changes, reusing the
 * same statement. call() dispatches on the kind to queryTasks(), the single-row branch or count(),
 * and finalize() gives the statement back to Room's pool.
 */
package app.tasks.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.symelor.tasks.data.local.entity.Task;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

/**
 * Declared as a raw Callable, so call() returns Object and the caller must know from the kind
 * which result type to expect.
 */
public final class TaskQuery implements Callable {
  // Selects which query this instance runs.
  public final int queryKind;
  /**
   * Bound once by the DAO and executed again on every call() with the same arguments; it is
   * released only in finalize().
   */
  public final RoomSQLiteQuery statement;
  /**
   * Supplies the RoomDatabase that every query in this class runs against.
   */
  public final TaskDaoImpl dao;

  public TaskQuery(final TaskDaoImpl dao,
          final RoomSQLiteQuery statement, final int queryKind) {
    // Kinds 0 to 7 produce a list, 8 a single Task or null, and 9 or any other value a count.
    this.queryKind = queryKind;
    // Every kind takes the same path here; the switch has only a default branch, so any int is
    // accepted and only call() interprets it.
    switch (queryKind) {
      default:
        this.dao = dao;
        this.statement = statement;
        return;
    }
  }

  /**
   * Reads column 0 of the first row as an int, which for a COUNT(*) query is the number of
   * matching rows: three selected tasks give 3. An empty cursor yields 0 rather than failing. The
   * cursor is closed in finally even if reading throws.
   */
  public final Integer count() {
    // Both branches are identical, so the kind does not change how a count is read.
    switch (this.queryKind) {
      case 9: {
        final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
          final Integer count;
          if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
          } else {
            count = 0;
          }
          return count;
        } finally {
          cursor.close();
        }
      }
      default: {
        final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
          final Integer count;
          if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
          } else {
            count = 0;
          }
          return count;
        } finally {
          cursor.close();
        }
      }
    }
  }

  /**
   * Maps every row of the cursor to a Task in cursor order, so the ORDER BY chosen in TaskDaoImpl
   * decides the list's order. No rows give an empty list, never null. Each case is the same
   * mapping, and the SELECT must return all twelve Task columns, as the SELECT * queries do.
   */
  public final ArrayList queryTasks() {
    switch (this.queryKind) {
      // Kind 0: the title-sorted tasks of one list_id.
      case 0: {
        // Runs the already-bound statement on the DAO's database with no cancellation signal; the
        // false flag asks Room not to copy the cursor first.
        final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        ArrayList result;
        try {
          // Column positions are looked up by name once per run, not once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column, so
          // a narrower SELECT would fail here before any row is read.
          final int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
          final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
          final int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
          final int serialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
          final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_title");
          final int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_note");
          final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_picker_millis");
          final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_picker_millis");
          final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
          final int starredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starred");
          final int snoozedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snoozed");
          final int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
          // getCount() presizes the list to the number of rows, so adding them never grows it.
          final ArrayList tasks = new ArrayList(cursor.getCount());
          // A fresh cursor starts before the first row, so the first moveToNext() lands on row
          // one, and it returns false after the last row.
          while (cursor.moveToNext()) {
            // Arguments follow the Task constructor's order. Text columns are read through
            // getString; timestamp, serial and the two millis columns through getLong; and the
            // four flag columns through getInt.
            final Task task = new Task(cursor.getString(taskIdIndex), cursor.getLong(timestampIndex), cursor.getString(listIdIndex), cursor.getLong(serialIndex), cursor.getString(titleIndex), cursor.getString(noteIndex), cursor.getLong(dateIndex), cursor.getLong(timeIndex), cursor.getInt(statusIndex), cursor.getInt(starredIndex), cursor.getInt(snoozedIndex), cursor.getInt(selectedIndex));
            tasks.add(task);
          }
          result = tasks;
        } finally {
          // Runs whether mapping succeeds or a getter throws, so the cursor's resources are freed
          // before any exception propagates.
          cursor.close();
        }
        // The list holds Task objects built from values already read, so it stays usable after the
        // cursor is closed.
        return result;
      }
      // Kind 1: tasks sorted by date, with undated tasks last.
      case 1: {
        final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        ArrayList result;
        try {
          final int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
          final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
          final int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
          final int serialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
          final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_title");
          final int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_note");
          final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_picker_millis");
          final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_picker_millis");
          final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
          final int starredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starred");
          final int snoozedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snoozed");
          final int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
          final ArrayList tasks = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            final Task task = new Task(cursor.getString(taskIdIndex), cursor.getLong(timestampIndex), cursor.getString(listIdIndex), cursor.getLong(serialIndex), cursor.getString(titleIndex), cursor.getString(noteIndex), cursor.getLong(dateIndex), cursor.getLong(timeIndex), cursor.getInt(statusIndex), cursor.getInt(starredIndex), cursor.getInt(snoozedIndex), cursor.getInt(selectedIndex));
            tasks.add(task);
          }
          result = tasks;
        } finally {
          cursor.close();
        }
        return result;
      }
      // Kind 2: tasks ordered by status, then by serial.
      case 2: {
        final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        ArrayList result;
        try {
          final int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
          final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
          final int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
          final int serialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
          final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_title");
          final int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_note");
          final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_picker_millis");
          final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_picker_millis");
          final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
          final int starredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starred");
          final int snoozedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snoozed");
          final int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
          final ArrayList tasks = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            final Task task = new Task(cursor.getString(taskIdIndex), cursor.getLong(timestampIndex), cursor.getString(listIdIndex), cursor.getLong(serialIndex), cursor.getString(titleIndex), cursor.getString(noteIndex), cursor.getLong(dateIndex), cursor.getLong(timeIndex), cursor.getInt(statusIndex), cursor.getInt(starredIndex), cursor.getInt(snoozedIndex), cursor.getInt(selectedIndex));
            tasks.add(task);
          }
          result = tasks;
        } finally {
          cursor.close();
        }
        return result;
      }
      // Kind 3: starred tasks first, then by serial.
      case 3: {
        final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        ArrayList result;
        try {
          final int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
          final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
          final int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
          final int serialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
          final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_title");
          final int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_note");
          final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_picker_millis");
          final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_picker_millis");
          final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
          final int starredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starred");
          final int snoozedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snoozed");
          final int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
          final ArrayList tasks = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            final Task task = new Task(cursor.getString(taskIdIndex), cursor.getLong(timestampIndex), cursor.getString(listIdIndex), cursor.getLong(serialIndex), cursor.getString(titleIndex), cursor.getString(noteIndex), cursor.getLong(dateIndex), cursor.getLong(timeIndex), cursor.getInt(statusIndex), cursor.getInt(starredIndex), cursor.getInt(snoozedIndex), cursor.getInt(selectedIndex));
            tasks.add(task);
          }
          result = tasks;
        } finally {
          cursor.close();
        }
        return result;
      }
      // Kind 4: only the status 0 tasks of one list, by serial.
      case 4: {
        final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        ArrayList result;
        try {
          final int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
          final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
          final int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
          final int serialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
          final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_title");
          final int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_note");
          final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_picker_millis");
          final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_picker_millis");
          final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
          final int starredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starred");
          final int snoozedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snoozed");
          final int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
          final ArrayList tasks = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            final Task task = new Task(cursor.getString(taskIdIndex), cursor.getLong(timestampIndex), cursor.getString(listIdIndex), cursor.getLong(serialIndex), cursor.getString(titleIndex), cursor.getString(noteIndex), cursor.getLong(dateIndex), cursor.getLong(timeIndex), cursor.getInt(statusIndex), cursor.getInt(starredIndex), cursor.getInt(snoozedIndex), cursor.getInt(selectedIndex));
            tasks.add(task);
          }
          result = tasks;
        } finally {
          cursor.close();
        }
        return result;
      }
      // Kind 5: every task in the table by serial, with no list filter.
      case 5: {
        final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        ArrayList result;
        try {
          final int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
          final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
          final int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
          final int serialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
          final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_title");
          final int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_note");
          final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_picker_millis");
          final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_picker_millis");
          final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
          final int starredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starred");
          final int snoozedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snoozed");
          final int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
          final ArrayList tasks = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            final Task task = new Task(cursor.getString(taskIdIndex), cursor.getLong(timestampIndex), cursor.getString(listIdIndex), cursor.getLong(serialIndex), cursor.getString(titleIndex), cursor.getString(noteIndex), cursor.getLong(dateIndex), cursor.getLong(timeIndex), cursor.getInt(statusIndex), cursor.getInt(starredIndex), cursor.getInt(snoozedIndex), cursor.getInt(selectedIndex));
            tasks.add(task);
          }
          result = tasks;
        } finally {
          cursor.close();
        }
        return result;
      }
      // Kind 6: tasks with selected = 1 across all lists.
      case 6: {
        final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        ArrayList result;
        try {
          final int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
          final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
          final int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
          final int serialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
          final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_title");
          final int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_note");
          final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_picker_millis");
          final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_picker_millis");
          final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
          final int starredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starred");
          final int snoozedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snoozed");
          final int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
          final ArrayList tasks = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            final Task task = new Task(cursor.getString(taskIdIndex), cursor.getLong(timestampIndex), cursor.getString(listIdIndex), cursor.getLong(serialIndex), cursor.getString(titleIndex), cursor.getString(noteIndex), cursor.getLong(dateIndex), cursor.getLong(timeIndex), cursor.getInt(statusIndex), cursor.getInt(starredIndex), cursor.getInt(snoozedIndex), cursor.getInt(selectedIndex));
            tasks.add(task);
          }
          result = tasks;
        } finally {
          cursor.close();
        }
        return result;
      }
      // Kinds not listed above map their rows in exactly the same way.
      default: {
        final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        ArrayList result;
        try {
          final int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
          final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
          final int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
          final int serialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
          final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_title");
          final int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_note");
          final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_picker_millis");
          final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_picker_millis");
          final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
          final int starredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starred");
          final int snoozedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snoozed");
          final int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
          final ArrayList tasks = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            final Task task = new Task(cursor.getString(taskIdIndex), cursor.getLong(timestampIndex), cursor.getString(listIdIndex), cursor.getLong(serialIndex), cursor.getString(titleIndex), cursor.getString(noteIndex), cursor.getLong(dateIndex), cursor.getLong(timeIndex), cursor.getInt(statusIndex), cursor.getInt(starredIndex), cursor.getInt(snoozedIndex), cursor.getInt(selectedIndex));
            tasks.add(task);
          }
          result = tasks;
        } finally {
          cursor.close();
        }
        return result;
      }
    }
  }

  @Override
  public final Object call() {
    // Kinds 0 to 7 return an ArrayList of Task, 8 a Task or null, and every other value an Integer
    // from count().
    switch (queryKind) {
      case 0:
        return queryTasks();
      case 1:
        return queryTasks();
      case 2:
        return queryTasks();
      case 3:
        return queryTasks();
      case 4:
        return queryTasks();
      case 5:
        return queryTasks();
      case 6:
        return queryTasks();
      case 7:
        return queryTasks();
      // Kind 8 serves the single-task lookup by task_id. It resolves columns the same way as
      // queryTasks(), but converts only the first row.
      case 8: {
        final Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        Task result;
        try {
          final int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
          final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
          final int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
          final int serialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
          final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_title");
          final int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_note");
          final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_picker_millis");
          final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_picker_millis");
          final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
          final int starredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starred");
          final int snoozedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snoozed");
          final int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
          Task task;
          // moveToFirst() is false for an empty result, so a missing id yields null rather than an
          // exception; any rows after the first are ignored.
          if (cursor.moveToFirst()) {
            // Uses the same constructor order as queryTasks(), so a column change must be made in
            // both places.
            task = new Task(cursor.getString(taskIdIndex), cursor.getLong(timestampIndex), cursor.getString(listIdIndex), cursor.getLong(serialIndex), cursor.getString(titleIndex), cursor.getString(noteIndex), cursor.getLong(dateIndex), cursor.getLong(timeIndex), cursor.getInt(statusIndex), cursor.getInt(starredIndex), cursor.getInt(snoozedIndex), cursor.getInt(selectedIndex));
          } else {
            task = null;
          }
          result = task;
        } finally {
          cursor.close();
        }
        return result;
      }
      // Kind 9 is used by the COUNT(*) queries; every other unlisted value also reaches count()
      // through default.
      case 9:
        return this.count();
      default:
        return count();
    }
  }

  @Override
  public final void finalize() {
    // Returns the RoomSQLiteQuery to Room's shared pool when the garbage collector finalizes this
    // object. The flow reruns the statement for as long as this TaskQuery is alive, so releasing
    // it earlier would let another acquire reuse a statement still in use. Every branch releases
    // alike.
    switch (queryKind) {
      case 0:
        statement.release();
        return;
      case 1:
        statement.release();
        return;
      case 2:
        statement.release();
        return;
      case 3:
        statement.release();
        return;
      case 4:
        statement.release();
        return;
      case 5:
        statement.release();
        return;
      case 6:
        statement.release();
        return;
      case 7:
        statement.release();
        return;
      case 8:
        statement.release();
        return;
      case 9:
        statement.release();
        return;
      default:
        statement.release();
    }
  }
}
