// Adapter: l.d_2 is Room's androidx.room.SharedSQLiteStatement; e is createQuery, c acquire and i
// release, with the statement wrapped as d5.j_2.
package l;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public abstract class d_2 extends SharedSQLiteStatement {
    public d_2(RoomDatabase database) { super(database); }

    public abstract String e();

    @Override
    protected final String createQuery() { return e(); }

    public final d5.j_2 c() { return new d5.j_2(acquire()); }

    public final void i(d5.j_2 statement) { release(statement.statement); }
}
