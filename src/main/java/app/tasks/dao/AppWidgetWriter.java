package app.tasks.dao;

import com.symelor.tasks.data.local.entity.AppWidget;

import java.util.concurrent.Callable;

import kotlin.Unit;
import pf.x_2;

import z4.b0_2;

/**
 * Writes one AppWidget inside its own transaction; kind selects insert or update.
 */
public final class AppWidgetWriter implements Callable {
    public final AppWidgetDao dao;
    public final AppWidget widget;
    public final int kind;

    public AppWidgetWriter(AppWidgetDao dao, AppWidget appWidget, int i) {
        this.kind = i;
        this.dao = dao;
        this.widget = appWidget;
    }

    // Kind 0 inserts the widget, any other kind updates it.
    public final Unit writeWidget() {
        Unit unit = x_2.a;

        int kind = this.kind;
        AppWidget widget = this.widget;
        AppWidgetDao dao = this.dao;

        switch (kind) {
            case 0: {
                b0_2 database = dao.database;
                // m marks the transaction successful, so it must come after the write; if the
                // write throws, j ends the transaction without it and the change is dropped.
                database.c();
                try {
                    dao.appWidgetInserter.o(widget);
                    database.m();
                    return unit;
                } finally {
                    database.j();
                }
            }
            default: {
                b0_2 database2 = dao.database;
                database2.c();
                try {
                    dao.appWidgetUpdater.n(widget);
                    database2.m();
                    return unit;
                } finally {
                    database2.j();
                }
            }
        }
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Unit unit = x_2.a;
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
