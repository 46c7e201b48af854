package app.tasks.dao;

import z4.b0_2;

/**
 * Kind 0 deletes one widget row by id; any other kind clears the whole widget table.
 */
public final class AppWidgetDeleteStatement extends l.d_2 {
    public final int kind;

    public AppWidgetDeleteStatement(b0_2 database, int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String e() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM Table_AppWidget WHERE appwidget_id = ?";
            default:
                return "DELETE FROM Table_AppWidget";
        }
    }
}
