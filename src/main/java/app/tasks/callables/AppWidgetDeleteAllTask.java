package app.tasks.callables;

import java.util.concurrent.Callable;

import app.tasks.dao.AppWidgetDao;
import pf.x_2;

import z4.b0_2;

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
        l.d_2 deleteStatement = appWidgetDao.appWidgetDeleteAllStatement;
        b0_2 database = appWidgetDao.database;
        d5.j_2 statement = deleteStatement.c();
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
