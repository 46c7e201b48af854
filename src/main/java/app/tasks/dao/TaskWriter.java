/*
 * Performs one Task write for CoroutinesRoom.execute through TaskDaoImpl's adapters, each inside
 * its own transaction. Its kind mapping differs from TaskListWriter's: kind 0 updates through
 * updateAdapter, kind 1 inserts through insertAdapter, and any other kind deletes through
 * deleteAdapter. call forwards to writeTask and returns Unit.
 */
package app.tasks.dao;

import com.symelor.tasks.data.local.entity.Task;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class TaskWriter implements Callable {
    public final TaskDaoImpl dao;
    public final Task task;
    public final int kind;

    public TaskWriter(TaskDaoImpl dao, Task task, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.task = task;
    }

    public final Unit writeTask() {
        Unit unit = Unit.INSTANCE;

        int kind = this.kind;
        Task task = this.task;
        TaskDaoImpl dao = this.dao;

        switch (kind) {
            case 0: {
                RoomDatabase database = dao.database;
                // beginTransaction begins the transaction and endTransaction in finally always ends it;
                // setTransactionSuccessful between them commits only if the write did not throw.
                database.beginTransaction();
                try {
                    dao.updateAdapter.handle(task);
                    database.setTransactionSuccessful();
                    return unit;
                } finally {
                    database.endTransaction();
                }
            }
            case 1: {
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    // The insert follows the same transaction rule, so a failed insert leaves the
                    // table as it was.
                    dao.insertAdapter.insert(task);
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
                    // Kinds 2 and up, and negative kinds, all reach this delete branch.
                    dao.deleteAdapter.handle(task);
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
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // call does not branch by itself; every case forwards to writeTask, which switches on
        // kind.
        switch (kind) {
            case 0: {
                writeTask();
                return unit;
            }
            case 1: {
                writeTask();
                return unit;
            }
            default: {
                writeTask();
                return unit;
            }
        }
    }
}
