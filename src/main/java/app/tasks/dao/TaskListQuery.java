package app.tasks.dao;

import android.database.Cursor;

import androidx.lifecycle.u0_2;

import com.symelor.tasks.data.local.entity.TaskList;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import z4.d0_2;

/**
 * Runs a task list query and shapes the result by kind: 0 all rows, 1 first row, 3 first column as
 * a string, 2 and any other value a count.
 */
public final class TaskListQuery implements Callable {
    public final TaskListDao dao;
    public final d0_2 query;
    public final int kind;

    public TaskListQuery(TaskListDao dao, d0_2 query, int i) {
        this.kind = i;
        this.dao = dao;
        this.query = query;
    }

    private Object queryAll() {
        Cursor cursor = pb.b_2.W(dao.database, query);
        try {
            int listId = u0_2.f(cursor, "list_id");
            int timestamp = u0_2.f(cursor, "timestamp");
            int listTitle = u0_2.f(cursor, "list_title");
            int serial = u0_2.f(cursor, "serial");

            // The row count only presizes the list; an empty result returns an empty list, never
            // null.
            ArrayList list = new ArrayList(cursor.getCount());
            // moveToNext starts before the first row, so every row, including the first, is read.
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
        Cursor cursor = pb.b_2.W(dao.database, query);
        try {
            int listId = u0_2.f(cursor, "list_id");
            int timestamp = u0_2.f(cursor, "timestamp");
            int listTitle = u0_2.f(cursor, "list_title");
            int serial = u0_2.f(cursor, "serial");

            TaskList list = null;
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
        Cursor cursor = pb.b_2.W(dao.database, query);
        try {
            String str = null;
            // Reads column 0 regardless of its name; null when there is no row.
            if (cursor.moveToFirst()) {
                str = cursor.getString(0);
            }
            return str;
        } finally {
            cursor.close();
        }
    }

    // Returns the first column of the first row, or 0 when there is no row.
    public final Integer queryCount() {
        // Defaults to 0 rather than null, so callers always get a number even for an empty result.
        Integer num = 0;
        Cursor cursor = pb.b_2.W(dao.database, query);
        try {
            if (cursor.moveToFirst()) {
                num = Integer.valueOf(cursor.getInt(0));
            }
            return num;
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
