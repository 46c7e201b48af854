// Adapter: z4.a0_2 is Room's RoomDatabase.Builder under the name the first commit holds it by; a
// hands on to addMigrations, b to build.
package z4;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

public class a0_2<T extends RoomDatabase> extends RoomDatabase.Builder<T> {
    public a0_2(Context context, Class<T> klass, String name) { super(context, klass, name); }

    public final RoomDatabase.Builder<T> a(Migration... migrations) { return addMigrations(migrations); }

    public final T b() { return build(); }
}
