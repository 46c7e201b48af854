// Adapter: database.RoomCoroutines.execute is Room's CoroutinesRoom.execute (in a transaction) under
// the name the first commit calls it by; it hands on to it.
package database

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

object RoomCoroutines {
    suspend fun <R> execute(database: RoomDatabase, callable: Callable<R>): R =
        CoroutinesRoom.execute(database, true, callable)
}
