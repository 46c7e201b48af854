/*
 * Runs a bound Table_TaskList query for a Room Flow and shapes the cursor for the calling DAO
 * method. call dispatches on kind: 0 builds the whole list, 1 gives the first TaskList or null, 2
 * gives column 0 as an Integer, and 3 gives column 0 as a String or null. Any other kind reads
 * like kind 2. Each read opens and closes its own cursor, while the RoomSQLiteQuery stays bound
 * for reruns and returns to Room's pool only in finalize.
 */
package app.tasks.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.symelor.tasks.data.local.entity.TaskList;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class TaskListQuery implements Callable {
    public final TaskListDao dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public TaskListQuery(TaskListDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    private Object queryAll() {
        // Each rerun of the flow builds a fresh list from a fresh cursor, and nothing is kept
        // between emissions.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            int listId = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
            int timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int listTitle = CursorUtil.getColumnIndexOrThrow(cursor, "list_title");
            int serial = CursorUtil.getColumnIndexOrThrow(cursor, "serial");

            // getCount sizes the list in advance; an empty table yields an empty list, never null.
            ArrayList list = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row in the
            // query's serial order.
            while (cursor.moveToNext()) {
                list.add(
                        new TaskList(
                                cursor.getString(listId),
                                cursor.getLong(timestamp),
                                cursor.getString(listTitle),
                                cursor.getLong(serial)));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    private Object queryFirst() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            int listId = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
            int timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int listTitle = CursorUtil.getColumnIndexOrThrow(cursor, "list_title");
            int serial = CursorUtil.getColumnIndexOrThrow(cursor, "serial");

            TaskList list = null;
            // With no matching list id the result is null; only the first row is read.
            if (cursor.moveToFirst()) {
                list = new TaskList(
                        cursor.getString(listId),
                        cursor.getLong(timestamp),
                        cursor.getString(listTitle),
                        cursor.getLong(serial));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    private Object queryFirstString() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Column 0 is read by position rather than by name, so this works for any
            // single-column query. For example, the first-id query on an empty table yields null.
            String value = null;
            if (cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
            return value;
        } finally {
            cursor.close();
        }
    }

    // Returns the first column of the first row, or 0 when there is no row.
    public final Integer queryCount() {
        Integer count = 0;
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                // The int is boxed for the Flow; for example, a MAX(serial) of 7 emits 7.
                count = Integer.valueOf(cursor.getInt(0));
            }
            return count;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return queryAll();
            case 1:
                return queryFirst();
            case 2:
                return queryCount();
            case 3:
                return queryFirstString();
            default:
                return queryCount();
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                // release hands the query back to RoomSQLiteQuery's pool, and does so only when
                // this callable is collected, because the flow reruns the same bound query until
                // then.
                query.release();
                return;
            case 1:
                query.release();
                return;
            case 2:
                query.release();
                return;
            case 3:
                query.release();
                return;
            default:
                query.release();
                return;
        }
    }
}
