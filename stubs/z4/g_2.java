// Adapter: z4.g_2.b is Room's databaseBuilder under the name the first commit calls it by; the
// builder comes from RoomDatabase.Builder's public constructor, as a z4.a0_2.
package z4;

import android.content.Context;

import androidx.room.RoomDatabase;

public final class g_2 {
    private g_2() {}

    public static <T extends RoomDatabase> a0_2<T> b(Context context, Class<T> klass, String name) { return new a0_2<>(context, klass, name); }
}
