/*
 * Room adapter shared by TaskListDao and AppWidgetDao: handle acquires the statement built from
 * createQuery, and bind fills its placeholders from the entity. The entity arrives as Object and
 * is cast according to kind. A caller must pass a TaskList for kinds 0 to 2 and an AppWidget for
 * any other kind, or a ClassCastException is thrown.
 */
package app.tasks.dao;

import com.symelor.tasks.data.local.entity.AppWidget;
import com.symelor.tasks.data.local.entity.TaskList;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

// Kind 0 deletes a task list, kinds 1 and 2 update one, any other kind updates an app widget.
public final class EntityDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final Object dao;
    public final int kind;

    public EntityDeleteOrUpdateAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    /**
     * The delete needs only list_id in slot 1, while both updates set four columns and then bind
     * list_id again in slot 5 for the WHERE clause.
     */
    public final void bindTaskList(SupportSQLiteStatement statement, TaskList taskList) {
        switch (this.kind) {
            case 0:
                statement.bindString(1, taskList.getListId());
                return;
            case 1:
                statement.bindString(1, taskList.getListId());
                statement.bindLong(2, taskList.getTimestamp());
                statement.bindString(3, taskList.getListTitle());
                statement.bindLong(4, taskList.getSerial());
                // Slot 5 repeats the list's current id, so the row is found by the id it already
                // has. For example, a list with id a is updated where list_id = a and keeps a, so
                // its id cannot be changed this way.
                statement.bindString(5, taskList.getListId());
                return;
            default:
                statement.bindString(1, taskList.getListId());
                statement.bindLong(2, taskList.getTimestamp());
                statement.bindString(3, taskList.getListTitle());
                statement.bindLong(4, taskList.getSerial());
                statement.bindString(5, taskList.getListId());
                return;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                bindTaskList(statement, (TaskList) entity);
                return;
            case 1:
                bindTaskList(statement, (TaskList) entity);
                return;
            case 2:
                bindTaskList(statement, (TaskList) entity);
                return;
            default:
                AppWidget appWidget = (AppWidget) entity;
                // Slots 1 to 4 follow the SET column order, and slot 5 binds appwidget_id again to
                // pick the row.
                statement.bindLong(1, appWidget.getAppWidgetId());
                statement.bindString(2, appWidget.getListId());
                statement.bindLong(3, appWidget.getWidgetTheme());
                statement.bindLong(4, appWidget.getBackgroundOpacity());
                statement.bindLong(5, appWidget.getAppWidgetId());
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Table_TaskList` WHERE `list_id` = ?";
            case 1:
                // With OR ABORT, a constraint conflict undoes this statement's change and raises
                // an error. Kind 2's plain UPDATE behaves the same under SQLite's default conflict
                // mode.
                return "UPDATE OR ABORT `Table_TaskList` SET `list_id` = ?,`timestamp` = ?,`list_title` = ?,`serial` = ? WHERE `list_id` = ?";
            case 2:
                // Kind 2 is the update half of TaskListDao's upsertion adapter.
                return "UPDATE `Table_TaskList` SET `list_id` = ?,`timestamp` = ?,`list_title` = ?,`serial` = ? WHERE `list_id` = ?";
            default:
                return "UPDATE OR ABORT `Table_AppWidget` SET `appwidget_id` = ?,`list_id` = ?,`widget_theme` = ?,`background_opacity` = ? WHERE `appwidget_id` = ?";
        }
    }
}
