package app.tasks.dao;

import z4.b0_2;

/**
 * Holds the database and one reusable adapter or statement per widget write operation.
 */
public final class AppWidgetDao implements AppWidgetAccess {
    public final b0_2 database;
    public final z5.b_2 appWidgetInserter;
    public final EntityUpdateAdapter appWidgetUpdater;
    public final AppWidgetDeleteStatement appWidgetDeleteStatement;

    public final AppWidgetDeleteStatement appWidgetDeleteAllStatement;

    public AppWidgetDao(b0_2 database) {
        this.database = database;

        // Kind 3 of EntityUpdateAdapter is the widget update; any kind above 2 selects that
        // branch.
        this.appWidgetInserter = new z5.b_2(this, database, 7);
        this.appWidgetUpdater = new EntityUpdateAdapter(this, database, 3);
        this.appWidgetDeleteStatement = new AppWidgetDeleteStatement(database, 0);
        this.appWidgetDeleteAllStatement = new AppWidgetDeleteStatement(database, 1);
    }
}
