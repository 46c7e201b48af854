package app.tasks.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes tasks for a list by its id; kind 0 uses the delete-by-list statement, other kinds the
 * delete-done-by-list statement.
 */
public final class TaskListDeleter implements Callable {
    public final TaskDaoImpl dao;
    public final String listId;
    public final int kind;

    public TaskListDeleter(TaskDaoImpl taskDaoImpl, String str, int i) {
        this.kind = i;
        this.dao = taskDaoImpl;
        this.listId = str;
    }

    public final Unit deleteTaskList() {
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
                // Binds the list id to placeholder 1 before the transaction opens.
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
                    sharedStatement.release(statement);
                }
                return unit;
            }
            default: {
                SharedSQLiteStatement sharedStatement2 = dao.deleteDoneByListStatement;
                RoomDatabase database2 = dao.database;
                SupportSQLiteStatement statement2 = sharedStatement2.acquire();
                statement2.bindString(1, listId);
                try {
                    database2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        database2.setTransactionSuccessful();
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    sharedStatement2.release(statement2);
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
                deleteTaskList();
                return unit;
            }
            default: {
                deleteTaskList();
                return unit;
            }
        }
    }
}
