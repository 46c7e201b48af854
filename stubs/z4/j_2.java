// Adapter: z4.j_2 is Room's EntityInsertionAdapter (kind 1) and EntityDeletionOrUpdateAdapter
// (kind 0) under one name; e is createQuery, m bind, o insert and n handle.
package z4;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class j_2 {
    public final EntityInsertionAdapter<Object> insertion;
    public final EntityDeletionOrUpdateAdapter<Object> deletionOrUpdate;

    public j_2(RoomDatabase database, int kind) {
        insertion = kind == 1 ? new EntityInsertionAdapter<Object>(database) {
            @Override
            protected String createQuery() { return e(); }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) { m(new d5.j_2(statement), entity); }
        } : null;
        deletionOrUpdate = kind == 0 ? new EntityDeletionOrUpdateAdapter<Object>(database) {
            @Override
            protected String createQuery() { return e(); }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) { m(new d5.j_2(statement), entity); }
        } : null;
    }

    public abstract String e();

    public abstract void m(d5.j_2 statement, Object entity);

    public final void o(Object entity) { insertion.insert(entity); }

    public final int n(Object entity) { return deletionOrUpdate.handle(entity); }
}
