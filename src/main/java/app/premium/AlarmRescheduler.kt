package app.premium

import kotlinx.coroutines.flow.first as awaitFirst
import alarm.setAlarm
import android.content.Context
import app.sync.tasks.TaskDaoImpl as TaskDao
import app.sync.tasks.TaskDaoImpl
import androidx.room.CoroutinesRoom as RoomCoroutines
import androidx.room.RoomSQLiteQuery as SqlStatement
import com.symelor.tasks.data.local.entity.Task
import helpers.AppHelpers
import app.tasks.dao.TaskDaoImpl as TaskQueries
import app.tasks.dao.TaskQuery
import java.util.concurrent.Callable

class AlarmRescheduler(private val database: TaskDao, private val context: Context) {
    suspend fun rescheduleAlarms() {
        val now = AppHelpers.currentTimeMillis()
        val queries = (database as TaskDaoImpl).dao as TaskQueries
        // Only tasks whose picker time is later than now get their alarms set again; tasks in the
        // past are skipped.
        val statement = SqlStatement.acquire("SELECT * FROM Table_Task WHERE time_picker_millis > ?", 1)
        statement.bindLong(1, now)
        val tables = arrayOf("Table_Task")
        val query = TaskQuery(queries, statement, 7)
        // Only the first emission of the flow is used, so this acts as a single query and not an
        // ongoing observation.
        RoomCoroutines.createFlow(queries.database, false, tables, query as Callable<List<Task>>)
            .awaitFirst()
            .forEach { setAlarm(context, it, 0L) }
    }
}
