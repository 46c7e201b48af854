/*
 * Re-arms the alarm of each task whose picked time lies after the current moment. It binds the
 * current time into a Room query, reads one result list from the Room flow, and passes each task
 * to setAlarm.
 */
package app.premium

import alarm.setAlarm
import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.sync.tasks.TaskDaoImpl
import com.symelor.tasks.data.local.entity.Task
import helpers.AppHelpers
import app.tasks.dao.TaskDaoImpl as TaskQueries
import app.tasks.dao.TaskQuery
import kotlinx.coroutines.flow.first

class AlarmRescheduler(private val taskRepo: TaskDaoImpl, private val context: Context) {
    suspend fun rescheduleAlarms() {
        val now = AppHelpers.currentTimeMillis()
        val queries = taskRepo.dao as TaskQueries
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM Table_Task WHERE time_picker_millis > ?", 1)
        // The comparison is strict, so a task timed exactly at the current millisecond is skipped.
        statement.bindLong(1, now)
        val tables = arrayOf("Table_Task")
        val query = TaskQuery(queries, statement, 7)
        CoroutinesRoom.createFlow(queries.database, false, tables, query)
            .first()
            .let { it as List<Task> }
            .forEach { setAlarm(context, it, 0L) }
    }
}
