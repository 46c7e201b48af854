/*
 * Room insertion adapter for TaskList rows: createQuery picks the INSERT form by kind, and bind
 * copies the four columns into placeholders 1 to 4 in that SQL's column order. Kind 0 skips
 * conflicting rows, while any other kind lets the insert fail, and TaskListDao's upsertion adapter
 * relies on that failure to fall back to its update.
 */
package app.tasks.dao;

import com.symelor.tasks.data.local.entity.TaskList;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TaskListInsertAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public TaskListInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT OR IGNORE INTO `Table_TaskList` (`list_id`,`timestamp`,`list_title`,`serial`) VALUES (?,?,?,?)";
            default:
                return "INSERT INTO `Table_TaskList` (`list_id`,`timestamp`,`list_title`,`serial`) VALUES (?,?,?,?)";
        }
    }

    /**
     * The Object entity is cast to TaskList, so anything else throws ClassCastException.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                bindTaskList(statement, (TaskList) entity);
                return;
            default:
                bindTaskList(statement, (TaskList) entity);
        }
    }

    public final void bindTaskList(SupportSQLiteStatement statement, TaskList list) {
        switch (this.kind) {
            case 0:
                // The slot order list_id, timestamp, list_title, serial matches the column list in
                // both SQL forms.
                statement.bindString(1, list.getListId());
                statement.bindLong(2, list.getTimestamp());
                statement.bindString(3, list.getListTitle());
                statement.bindLong(4, list.getSerial());
                return;
            default:
                statement.bindString(1, list.getListId());
                statement.bindLong(2, list.getTimestamp());
                statement.bindString(3, list.getListTitle());
                statement.bindLong(4, list.getSerial());
        }
    }
}
