// Adapter: z4.b0_2 is Room's androidx.room.RoomDatabase under the name the first commit calls it
// by; c, m and j are beginTransaction, setTransactionSuccessful and endTransaction.
package z4;

import androidx.room.RoomDatabase;

public abstract class b0_2 extends RoomDatabase {
    public final void c() { beginTransaction(); }

    public final void m() { setTransactionSuccessful(); }

    public final void j() { endTransaction(); }
}
