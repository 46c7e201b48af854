/*
 * Runs a delete keyed by one list id as a Callable, using one of two shared statements held by
 * TaskDaoImpl. Kind 0 uses deleteByListStatement and any other kind uses
 * deleteDoneByListStatement. Each branch binds the id to slot 1, runs the delete in its own
 * transaction and then hands the statement back. call only forwards to deleteTasks and returns
 * Unit.
 */
package app.tasks.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TaskByListDeleter implements Callable {
    public final TaskDaoImpl dao;
    public final String listId;
    public final int kind;

    public TaskByListDeleter(TaskDaoImpl dao, String listId, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.listId = listId;
    }

    public final Unit deleteTasks() {
        Unit unit;
        unit = Unit.INSTANCE;

        int kind = this.kind;
        String listId = this.listId;
        TaskDaoImpl dao = this.dao;

        switch (kind) {
            case 0: {
                SharedSQLiteStatement sharedStatement = dao.deleteByListStatement;
                RoomDatabase database = dao.database;
                // The statement is borrowed from a shared holder and must be returned through release on
                // every path, even if the delete throws.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // The list id fills placeholder 1, so the SQL in either shared statement must take
                // its list parameter at that position.
                statement.bindString(1, listId);
                try {
                    database.beginTransaction();
                    try {
                        // The delete runs inside the transaction, so the change is kept only when
                        // setTransactionSuccessful is reached.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // SharedSQLiteStatement reuses its cached compiled statement only after it has
                    // been released, so without this every later acquire would compile a new one.
                    sharedStatement.release(statement);
                }
                return unit;
            }
            default: {
                // These are the same steps as kind 0, run against the other shared statement.
                SharedSQLiteStatement sharedStatement = dao.deleteDoneByListStatement;
                RoomDatabase database = dao.database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindString(1, listId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                return unit;
            }
        }
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // deleteTasks reads this.kind again itself, so the switch here does not change
                // which statement runs.
                deleteTasks();
                return unit;
            }
            default: {
                deleteTasks();
                return unit;
            }
        }
    }
}
