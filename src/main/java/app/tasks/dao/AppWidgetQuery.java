/*
 * Runs a bound Table_AppWidget query for a Room Flow and maps the first result row to an AppWidget
 * or null. call dispatches on kind to queryWidget, and both of its branches read the same four
 * columns the same way, so kind does not change the result. The RoomSQLiteQuery belongs to this
 * callable and is reused on every rerun of the flow. It goes back to Room only in finalize.
 */
package app.tasks.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.symelor.tasks.data.local.entity.AppWidget;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class AppWidgetQuery implements Callable {
    public final int kind;
    public final AppWidgetDao dao;
    public final RoomSQLiteQuery query;

    public AppWidgetQuery(AppWidgetDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    // Reads the first matching row, or returns null when the query is empty.
    public final AppWidget queryWidget() {
        switch (this.kind) {
            case 0: {
                // Passing false asks DBUtil not to copy the cursor, and null gives no cancellation
                // signal; the finally closes the cursor even when a column lookup throws.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the result lacks
                    // a column, so a schema mismatch fails here instead of reading a wrong column.
                    int appWidgetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appwidget_id");
                    int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
                    int widgetThemeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widget_theme");
                    int backgroundOpacityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_opacity");
                    AppWidget appWidget = null;
                    // Rows after the first are ignored, so if several rows match, the result is
                    // whichever row SQLite returns first.
                    if (cursor.moveToFirst()) {
                        appWidget = new AppWidget(
                                cursor.getInt(appWidgetIdIndex),
                                cursor.getString(listIdIndex),
                                cursor.getInt(widgetThemeIndex),
                                cursor.getInt(backgroundOpacityIndex));
                    }
                    return appWidget;
                } finally {
                    cursor.close();
                }
            }
            default: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int appWidgetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appwidget_id");
                    int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
                    int widgetThemeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widget_theme");
                    int backgroundOpacityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_opacity");
                    AppWidget appWidget = null;
                    if (cursor.moveToFirst()) {
                        appWidget = new AppWidget(
                                cursor.getInt(appWidgetIdIndex),
                                cursor.getString(listIdIndex),
                                cursor.getInt(widgetThemeIndex),
                                cursor.getInt(backgroundOpacityIndex));
                    }
                    return appWidget;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return queryWidget();
            default:
                return queryWidget();
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                // Releasing returns the query to RoomSQLiteQuery's shared pool; this waits for
                // finalize because the flow keeps running the same bound query until the callable
                // is collected.
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
