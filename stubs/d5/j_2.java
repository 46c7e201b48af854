// Adapter: d5.j_2 wraps androidx.sqlite's SupportSQLiteStatement; j is bindString, y bindLong and
// m executeUpdateDelete.
package d5;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class j_2 {
    public final SupportSQLiteStatement statement;

    public j_2(SupportSQLiteStatement statement) { this.statement = statement; }

    public void j(int index, String value) { statement.bindString(index, value); }

    public void y(int index, long value) { statement.bindLong(index, value); }

    public int m() { return statement.executeUpdateDelete(); }
}
