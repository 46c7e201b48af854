/*
 * Gives coroutine and Flow access to Table_AppWidget rows on a RoomDatabase. The constructor
 * builds the insert adapter, the update adapter and two shared delete statements once. The writer,
 * query and delete callables then read these objects back through the public fields. Writes run in
 * a Room transaction through CoroutinesRoom.execute, while reads become Flows that Room runs again
 * whenever Table_AppWidget is invalidated.
 */
package app.tasks.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.symelor.tasks.data.local.entity.AppWidget;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;

public final class AppWidgetDao implements AppWidgetAccess {
    public final RoomDatabase database;
    public final AppWidgetInsertAdapter appWidgetInserter;
    public final EntityDeleteOrUpdateAdapter appWidgetUpdater;
    public final AppWidgetDeleteStatement appWidgetDeleteStatement;

    public final AppWidgetDeleteStatement appWidgetDeleteAllStatement;

    public AppWidgetDao(RoomDatabase database) {
        this.database = database;

        // Kind 3 of EntityDeleteOrUpdateAdapter is the widget update; any kind above 2 selects that
        // branch.
        this.appWidgetInserter = new AppWidgetInsertAdapter(database);
        this.appWidgetUpdater = new EntityDeleteOrUpdateAdapter(this, database, 3);
        // Kind 0 yields the delete by appwidget_id that AppWidgetDeleteByIdTask borrows; any other
        // kind, such as 1 here, yields the unfiltered delete of every row.
        this.appWidgetDeleteStatement = new AppWidgetDeleteStatement(database, 0);
        this.appWidgetDeleteAllStatement = new AppWidgetDeleteStatement(database, 1);
    }

    @Override
    public final Object insertAppWidget(AppWidget appWidget, Continuation<? super Unit> continuation) {
        // Passing true makes Room run the writer in a transaction, and writer kind 0 selects
        // appWidgetInserter rather than the updater.
        return CoroutinesRoom.execute(database, true, new AppWidgetWriter(this, appWidget, 0), continuation);
    }

    @Override
    public final Flow<AppWidget> getAppWidget(int appWidgetId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Table_AppWidget WHERE appwidget_id = ?", 1);
        query.bindLong(1, appWidgetId);
        // The id stays bound while the flow lives, because Room runs the same AppWidgetQuery again
        // after each table change; a missing id emits null.
        return CoroutinesRoom.createFlow(database, false, new String[]{"Table_AppWidget"}, new AppWidgetQuery(this, query, 0));
    }

    @Override
    public final Flow<AppWidget> getAppWidgetByList(String listId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Table_AppWidget WHERE list_id = ? LIMIT 1", 1);
        query.bindString(1, listId);
        return CoroutinesRoom.createFlow(database, false, new String[]{"Table_AppWidget"}, new AppWidgetQuery(this, query, 1));
    }
}
