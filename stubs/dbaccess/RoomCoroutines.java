// Adapter: dbaccess.RoomCoroutines is Room's androidx.room.CoroutinesRoom; createFlow(db, tables,
// callable) is CoroutinesRoom.createFlow outside a transaction.
package dbaccess;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class RoomCoroutines {
    private RoomCoroutines() {}

    public static <R> Flow<R> createFlow(RoomDatabase database, String[] tableNames, Callable<R> callable) { return CoroutinesRoom.createFlow(database, false, tableNames, callable); }
}
