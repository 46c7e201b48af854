package app.tasks.dao;

import com.symelor.tasks.data.local.entity.TaskList;

import z4.b0_2;

/**
 * Kind 0 ignores a row whose key already exists; other kinds use a plain insert, which fails on a
 * conflict so a paired updater can take over.
 */
public final class TaskListInsertAdapter extends z4.j_2 {
    public final int kind;

    public TaskListInsertAdapter(b0_2 database, int i) {
        super(database, 1);
        this.kind = i;
    }

    @Override
    public final String e() {
        switch (kind) {
            case 0:
                return "INSERT OR IGNORE INTO `Table_TaskList` (`list_id`,`timestamp`,`list_title`,`serial`) VALUES (?,?,?,?)";
            default:
                return "INSERT INTO `Table_TaskList` (`list_id`,`timestamp`,`list_title`,`serial`) VALUES (?,?,?,?)";
        }
    }

    @Override
    public final void m(d5.j_2 statement, Object entity) {
        switch (this.kind) {
            case 0:
                bindTaskList(statement, (TaskList) entity);
                return;
            default:
                bindTaskList(statement, (TaskList) entity);
        }
    }

    /**
     * Placeholder indices 1 to 4 follow the column order in the SQL text; reordering either side
     * mismatches the bound values.
     */
    public final void bindTaskList(d5.j_2 statement, TaskList list) {
        switch (this.kind) {
            case 0:
                statement.j(1, list.getListId());
                statement.y(2, list.getTimestamp());
                statement.j(3, list.getListTitle());
                statement.y(4, list.getSerial());
                return;
            default:
                statement.j(1, list.getListId());
                statement.y(2, list.getTimestamp());
                statement.j(3, list.getListTitle());
                statement.y(4, list.getSerial());
        }
    }
}
