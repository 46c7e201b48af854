package app.tasks.dao;

import com.symelor.tasks.data.local.entity.AppWidget;

import z4.b0_2;

/**
 * Binds an AppWidget into the insert for Table_AppWidget; a widget saved again replaces its row.
 */
public final class AppWidgetInsertAdapter extends z4.j_2 {
    public AppWidgetInsertAdapter(b0_2 database) {
        super(database, 1);
    }

    @Override
    public final String e() {
        return "INSERT OR REPLACE INTO `Table_AppWidget` (`appwidget_id`,`list_id`,`widget_theme`,`background_opacity`) VALUES (?,?,?,?)";
    }

    @Override
    public final void m(d5.j_2 statement, Object obj) {
        AppWidget appWidget = (AppWidget) obj;
        statement.y(1, appWidget.getAppWidgetId());
        statement.j(2, appWidget.getListId());
        statement.y(3, appWidget.getWidgetTheme());
        statement.y(4, appWidget.getBackgroundOpacity());
    }
}
