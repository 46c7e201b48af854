/*
 * Clears the widget table through the DAO's shared delete-all statement inside a transaction. It
 * is a Callable whose result is always Unit, so it can run wherever a database task is expected.
 */
package app.tasks.callables;

import java.util.concurrent.Callable;

import app.tasks.dao.AppWidgetDao;
import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes every widget row, once the last widget is gone.
 */
public final class AppWidgetDeleteAllTask implements Callable {
    public final AppWidgetDao dao;

    public AppWidgetDeleteAllTask(AppWidgetDao appWidgetDao, int kind) {
        this.dao = appWidgetDao;
    }

    @Override
    public final Object call() {
        AppWidgetDao appWidgetDao = this.dao;
        SharedSQLiteStatement deleteStatement = appWidgetDao.appWidgetDeleteAllStatement;
        RoomDatabase database = appWidgetDao.database;
        // The statement is shared, so it is acquired here and released in the outer finally even
        // if the delete throws, leaving it free for the next caller.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped, and ending
                // the transaction then rolls the delete back.
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
