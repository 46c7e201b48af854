package app.tasks.dao;

import java.util.concurrent.Callable;

import pf.x_2;

import z4.b0_2;

/**
 * Deletes the widget row whose appwidget_id matches the given id.
 */
public final class AppWidgetDeleteByIdTask implements Callable {
    public final AppWidgetDao dao;
    public final int appWidgetId;

    public AppWidgetDeleteByIdTask(AppWidgetDao appWidgetDao, int i) {
        this.dao = appWidgetDao;
        this.appWidgetId = i;
    }

    @Override
    public final Object call() {
        AppWidgetDao appWidgetDao = this.dao;
        l.d_2 deleteStatement = appWidgetDao.appWidgetDeleteStatement;
        b0_2 database = appWidgetDao.database;
        // The shared statement is acquired here and must always be handed back through i, even
        // when the delete fails, so the outer finally wraps the transaction.
        d5.j_2 statement = deleteStatement.c();
        // Binds the id to the single placeholder, index 1.
        statement.y(1, this.appWidgetId);
        try {
            database.c();
            try {
                statement.m();
                database.m();
            } finally {
                database.j();
            }
        } finally {
            deleteStatement.i(statement);
        }
        return x_2.a;
    }
}
