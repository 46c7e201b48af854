/*
 * Supplies the SQL for a reusable Room delete on Table_AppWidget: kind 0 deletes the row whose
 * appwidget_id is bound to slot 1, and every other kind deletes all rows, with nothing to bind.
 */
package app.tasks.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AppWidgetDeleteStatement extends SharedSQLiteStatement {
    public final int kind;

    public AppWidgetDeleteStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM Table_AppWidget WHERE appwidget_id = ?";
            default:
                return "DELETE FROM Table_AppWidget";
        }
    }
}
