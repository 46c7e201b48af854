package app.tasks.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Schema 5 to 6: the three tables keep their columns, so the stored rows carry over as they are.
 */
object Migration5To6 : Migration(5, 6) {
    /**
     * No SQL runs here, and Room records version 6 once this returns.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
