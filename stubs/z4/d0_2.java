// Adapter: z4.d0_2 wraps Room's androidx.room.RoomSQLiteQuery (final) as the SupportSQLiteQuery
// it is; each member hands on to it.
package z4;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class d0_2 implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    public d0_2(RoomSQLiteQuery query) { this.query = query; }

    @Override
    public String getSql() { return query.getSql(); }

    @Override
    public void bindTo(SupportSQLiteProgram statement) { query.bindTo(statement); }

    @Override
    public int getArgCount() { return query.getArgCount(); }

    public void bindLong(int index, long value) { query.bindLong(index, value); }

    public void release() { query.release(); }
}
