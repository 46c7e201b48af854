/*
 * Gives coroutine and Flow access to Table_TaskList. Single-row writes go through TaskListWriter
 * and whole-list writes through UpsertWriter; CoroutinesRoom.execute runs each in a Room
 * transaction, and each reads the adapters built in the constructor from this object's fields.
 * Reads go through the private lists helper. It binds at most one string and wraps a TaskListQuery
 * whose kind decides whether a list, one TaskList, an Integer or a String is emitted.
 */
package app.tasks.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.symelor.tasks.data.local.entity.TaskList;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityUpsertionAdapter;

import androidx.room.RoomDatabase;

public final class TaskListDao implements TaskListAccess {
    public final RoomDatabase database;

    public final TaskListInsertAdapter insertAdapter;

    public final EntityDeleteOrUpdateAdapter deleteAdapter;

    public final EntityDeleteOrUpdateAdapter updateAdapter;

    public final EntityUpsertionAdapter<Object> taskListUpserter;

    public TaskListDao(RoomDatabase database) {
        this.database = database;

        // Kind 0 uses INSERT OR IGNORE, so with insertTaskList a row that breaks a uniqueness
        // constraint is skipped silently instead of failing.
        this.insertAdapter = new TaskListInsertAdapter(database, 0);
        this.deleteAdapter = new EntityDeleteOrUpdateAdapter(this, database, 0);
        this.updateAdapter = new EntityDeleteOrUpdateAdapter(this, database, 1);
        // This pairs a plain INSERT (kind 1) with a plain UPDATE (kind 2). Room tries the insert
        // first and, on a unique-constraint conflict, runs the update for that entity instead.
        this.taskListUpserter = new EntityUpsertionAdapter<Object>(
                new TaskListInsertAdapter(database, 1),
                new EntityDeleteOrUpdateAdapter(this, database, 2));
    }

    @Override
    public final Flow<String> getFirstTaskListId() {
        return lists("SELECT list_id FROM Table_TaskList ORDER BY serial ASC LIMIT 1", null, 3);
    }

    @Override
    public final Object insertTaskList(TaskList taskList, Continuation<? super Unit> continuation) {
        // Writer kind 0 selects insertAdapter.
        return CoroutinesRoom.execute(database, true, new TaskListWriter(this, taskList, 0), continuation);
    }

    @Override
    public final Object insertTaskLists(List<TaskList> taskLists, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new UpsertWriter(0, this, taskLists), continuation);
    }

    @Override
    public final Object updateTaskList(TaskList taskList, Continuation<? super Unit> continuation) {
        // Writer kinds differ from adapter kinds: writer kind 2 picks updateAdapter, and writer
        // kind 1 in deleteTaskList picks deleteAdapter.
        return CoroutinesRoom.execute(database, true, new TaskListWriter(this, taskList, 2), continuation);
    }

    @Override
    public final Object deleteTaskList(TaskList taskList, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new TaskListWriter(this, taskList, 1), continuation);
    }

    @Override
    public final Flow<List<TaskList>> getTaskLists() {
        return lists("SELECT * FROM Table_TaskList ORDER BY serial ASC", null, 0);
    }

    @Override
    public final Flow<TaskList> getTaskList(String listId) {
        return lists("SELECT * FROM Table_TaskList WHERE list_id = ?", listId, 1);
    }

    @Override
    public final Flow<Integer> getMaxSerial() {
        // Kind 2 reads column 0 of the first row as an Integer, and gives 0 when the cursor has no
        // row.
        return lists("SELECT MAX(serial) FROM Table_TaskList", null, 2);
    }

    /**
     * A flow of the query's result, run again whenever Table_TaskList changes; the kind of
     * {@link TaskListQuery} shapes the rows.
     */
    private Flow lists(String sql, String arg, int kind) {
        // The bind count follows arg. For example, getTaskList with x acquires one slot and binds
        // x to it, while the queries without a placeholder pass null and get zero slots.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, arg == null ? 0 : 1);
        if (arg != null) {
            query.bindString(1, arg);
        }
        return CoroutinesRoom.createFlow(database, false, new String[]{"Table_TaskList"}, new TaskListQuery(this, query, kind));
    }
}
