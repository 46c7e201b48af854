/*
 * Performs one AppWidget write as a Callable for CoroutinesRoom.execute, inside its own begin/end
 * transaction pair on the DAO's database. call forwards to writeWidget, which uses the DAO's
 * insertion adapter for kind 0 and its update adapter for any other kind; both paths return Unit.
 */
package app.tasks.dao;

import com.symelor.tasks.data.local.entity.AppWidget;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class AppWidgetWriter implements Callable {
    public final AppWidgetDao dao;
    public final AppWidget widget;
    public final int kind;

    public AppWidgetWriter(AppWidgetDao dao, AppWidget appWidget, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.widget = appWidget;
    }

    // Kind 0 inserts the widget, any other kind updates it.
    public final Unit writeWidget() {
        Unit unit = Unit.INSTANCE;

        int kind = this.kind;
        AppWidget widget = this.widget;
        AppWidgetDao dao = this.dao;

        switch (kind) {
            case 0: {
                RoomDatabase database = dao.database;
                // setTransactionSuccessful marks the transaction successful, so it must come after the write; if the
                // write throws, endTransaction ends the transaction without it and the change is dropped.
                database.beginTransaction();
                try {
                    dao.appWidgetInserter.insert(widget);
                    database.setTransactionSuccessful();
                    // Returning from inside try still runs the finally, so endTransaction always
                    // follows and commits the insert that was marked successful.
                    return unit;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    // handle binds the widget to the update whose WHERE matches its own
                    // appwidget_id; when no row has that id, nothing changes and no error is
                    // raised.
                    dao.appWidgetUpdater.handle(widget);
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
        switch (kind) {
            case 0: {
                writeWidget();
                return unit;
            }
            default: {
                writeWidget();
                return unit;
            }
        }
    }
}
