// Adapter: dbaccess.SqlStatement is Room's androidx.room.RoomSQLiteQuery under another name;
// acquire(argCount, sql) is RoomSQLiteQuery.acquire, wrapped as z4.d0_2.
package dbaccess;

import androidx.room.RoomSQLiteQuery;

public final class SqlStatement {
    private SqlStatement() {}

    public static z4.d0_2 acquire(int argCount, String sql) { return new z4.d0_2(RoomSQLiteQuery.acquire(sql, argCount)); }
}
