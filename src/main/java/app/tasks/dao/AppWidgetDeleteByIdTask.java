package app.tasks.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes the widget row whose appwidget_id matches the given id.
 */
public final class AppWidgetDeleteByIdTask implements Callable {
    public final AppWidgetDao dao;
    public final int appWidgetId;

    public AppWidgetDeleteByIdTask(AppWidgetDao dao, int appWidgetId) {
        this.dao = dao;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final Object call() {
        AppWidgetDao appWidgetDao = this.dao;
        SharedSQLiteStatement deleteStatement = appWidgetDao.appWidgetDeleteStatement;
        RoomDatabase database = appWidgetDao.database;
        // The shared statement is acquired here and must always be handed back through release, even
        // when the delete fails, so the outer finally wraps the transaction.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        // Binds the id to the single placeholder, index 1.
        statement.bindLong(1, this.appWidgetId);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
