/*
 * Gives Room's EntityInsertionAdapter the SQL for the widget table and the way one widget's values
 * fill it. Room calls createQuery to prepare the statement, then calls bind once for each widget
 * it inserts.
 */
package app.tasks.dao;

import com.symelor.tasks.data.local.entity.AppWidget;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds an AppWidget into the insert for Table_AppWidget; a widget saved again replaces its row.
 */
public final class AppWidgetInsertAdapter extends EntityInsertionAdapter<Object> {
    public AppWidgetInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The four placeholders follow the column list, and bind fills indexes 1 to 4 in that same
        // order, so the two must change together.
        return "INSERT OR REPLACE INTO `Table_AppWidget` (`appwidget_id`,`list_id`,`widget_theme`,`background_opacity`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity is typed Object, so passing anything other than an AppWidget throws
        // ClassCastException here.
        AppWidget appWidget = (AppWidget) entity;
        statement.bindLong(1, appWidget.getAppWidgetId());
        statement.bindString(2, appWidget.getListId());
        statement.bindLong(3, appWidget.getWidgetTheme());
        statement.bindLong(4, appWidget.getBackgroundOpacity());
    }
}
