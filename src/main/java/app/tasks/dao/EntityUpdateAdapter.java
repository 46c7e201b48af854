package app.tasks.dao;

import com.symelor.tasks.data.local.entity.AppWidget;
import com.symelor.tasks.data.local.entity.TaskList;

import z4.b0_2;

// Kind 0 deletes a task list, kinds 1 and 2 update one, any other kind updates an app widget.
public final class EntityUpdateAdapter extends z4.j_2 {
    /**
     * Kind 0 deletes a task list by list_id, kind 1 updates with OR ABORT, kind 2 updates plainly,
     * other kinds update a widget.
     */
    public final Object dao;
    public final int kind;

    public EntityUpdateAdapter(Object obj, b0_2 database, int i) {
        super(database, 0);
        this.dao = obj;
        this.kind = i;
    }

    public final void bindTaskList(d5.j_2 statement, TaskList taskList) {
        switch (this.kind) {
            case 0:
                statement.j(1, taskList.getListId());
                return;
            case 1:
                statement.j(1, taskList.getListId());
                statement.y(2, taskList.getTimestamp());
                statement.j(3, taskList.getListTitle());
                statement.y(4, taskList.getSerial());
                // The fifth placeholder is the WHERE key, bound to the same list_id as the first,
                // so the row is matched by its current id.
                statement.j(5, taskList.getListId());
                return;
            default:
                statement.j(1, taskList.getListId());
                statement.y(2, taskList.getTimestamp());
                statement.j(3, taskList.getListTitle());
                statement.y(4, taskList.getSerial());
                statement.j(5, taskList.getListId());
                return;
        }
    }

    @Override
    public final void m(d5.j_2 statement, Object obj) {
        switch (this.kind) {
            case 0:
                bindTaskList(statement, (TaskList) obj);
                return;
            case 1:
                bindTaskList(statement, (TaskList) obj);
                return;
            case 2:
                bindTaskList(statement, (TaskList) obj);
                return;
            default:
                AppWidget appWidget = (AppWidget) obj;
                statement.y(1, appWidget.getAppWidgetId());
                statement.j(2, appWidget.getListId());
                statement.y(3, appWidget.getWidgetTheme());
                statement.y(4, appWidget.getBackgroundOpacity());
                // The widget id is bound twice, once as the new value and once as the WHERE key.
                statement.y(5, appWidget.getAppWidgetId());
                return;
        }
    }

    @Override
    public final String e() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Table_TaskList` WHERE `list_id` = ?";
            case 1:
                // OR ABORT rolls back only this statement on a constraint failure, leaving the
                // enclosing transaction open.
                return "UPDATE OR ABORT `Table_TaskList` SET `list_id` = ?,`timestamp` = ?,`list_title` = ?,`serial` = ? WHERE `list_id` = ?";
            case 2:
                return "UPDATE `Table_TaskList` SET `list_id` = ?,`timestamp` = ?,`list_title` = ?,`serial` = ? WHERE `list_id` = ?";
            default:
                return "UPDATE OR ABORT `Table_AppWidget` SET `appwidget_id` = ?,`list_id` = ?,`widget_theme` = ?,`background_opacity` = ? WHERE `appwidget_id` = ?";
        }
    }
}
