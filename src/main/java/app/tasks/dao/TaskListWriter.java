/*
 * Performs one TaskList write as a Callable for CoroutinesRoom.execute, each inside its own
 * transaction on the DAO's database. writeTaskList maps kind 0 to the DAO's insertAdapter, kind 1
 * to its deleteAdapter and any other kind to its updateAdapter. call just forwards to
 * writeTaskList and returns Unit.
 */
package app.tasks.dao;

import com.symelor.tasks.data.local.entity.TaskList;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class TaskListWriter implements Callable {
    public final TaskListDao dao;
    public final TaskList taskList;
    public final int kind;

    public TaskListWriter(TaskListDao dao, TaskList taskList, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.taskList = taskList;
    }

    public final Unit writeTaskList() {
        Unit unit = Unit.INSTANCE;

        int kind = this.kind;
        TaskList taskList = this.taskList;
        TaskListDao dao = this.dao;

        switch (kind) {
            case 0: {
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    dao.insertAdapter.insert(taskList);
                    // Success is marked only after the write returns; an exception skips it and endTransaction
                    // rolls the change back.
                    database.setTransactionSuccessful();
                    return unit;
                } finally {
                    // endTransaction sits in finally, so the transaction closes on both the return
                    // path and the exception path.
                    database.endTransaction();
                }
            }
            case 1: {
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    // deleteAdapter binds only list_id, so only the row with this list's id is
                    // removed; when no row matches, nothing is deleted and no error is raised.
                    dao.deleteAdapter.handle(taskList);
                    database.setTransactionSuccessful();
                    return unit;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    // updateAdapter rewrites timestamp, list_title and serial of the row found by
                    // the list's own list_id; when no such row exists, nothing is written and no
                    // row is created.
                    dao.updateAdapter.handle(taskList);
                    database.setTransactionSuccessful();
                    return unit;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    @Override
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        // The switch here does not change behavior, since writeTaskList reads this.kind again.
        switch (this.kind) {
            case 0: {
                writeTaskList();
                return unit;
            }
            case 1: {
                writeTaskList();
                return unit;
            }
            default: {
                writeTaskList();
                return unit;
            }
        }
    }
}
