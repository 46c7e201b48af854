// Adapter: z4.g_2 is Room's databaseBuilder (b; the builder from RoomDatabase.Builder's public
// constructor, as a z4.a0_2) and CoroutinesRoom.execute in a transaction (c) under the name the
// first commit calls them by.
package z4

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

object g_2 {
    @JvmStatic
    fun <T : RoomDatabase> b(context: Context, klass: Class<T>, name: String): a0_2<T> = a0_2(context, klass, name)

    suspend fun <R> c(database: RoomDatabase, callable: Callable<R>): R = CoroutinesRoom.execute(database, true, callable)
}
