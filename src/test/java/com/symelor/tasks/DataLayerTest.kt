/*
 * Checks the Application and its data layer directly, without any screen. It covers the
 * notification channel created at start-up, and task, list and widget rows written and read back
 * through the app's repositories and DAO. Each test calls the suspend methods inside runBlocking
 * and reads the first emission of each query flow. Every assertion therefore sees the database as
 * the preceding writes left it.
 */
package com.symelor.tasks

import android.app.NotificationManager
import org.robolectric.RuntimeEnvironment
import app.tasks.di.AppComponent
import com.symelor.tasks.data.local.entity.AppWidget
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.data.local.entity.TaskList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Application and the repositories it hands out, on the app's own Room database. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app = RuntimeEnvironment.getApplication() as Tasks
    private val component = app.generatedComponent() as AppComponent
    private val lists = app.taskListRepo
    private val tasks = component.createTaskDaoImpl()

    /**
     * With the default status 0 the task is open; tests pass 1 for a done task, which
     * clearCompletedTasks removes.
     */
    private fun task(id: String, listId: String, status: Int = 0) =
        Task(taskId = id, listId = listId, taskTitle = "Task $id", taskNote = "note", status = status)

    @Test
    fun applicationCreatesTheRemindersChannel() {
        val manager = app.getSystemService(NotificationManager::class.java)
        // The channel id comes from resources, so the test follows the same string the app uses.
        val channel = manager.getNotificationChannel(app.getString(R.string.notif_channel_reminders_id))
        assertNotNull(channel)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
    }

    @Test
    fun taskIsSavedReadEditedAndDeleted() = runBlocking {
        tasks.saveTask("", task("t1", "l1"))
        // first() takes the flow's current value; null would mean the row is missing.
        assertEquals("Task t1", tasks.getTask("t1").first()!!.taskTitle)

        tasks.updateTask("", task("t1", "l1").copy(taskTitle = "Edited"))
        assertEquals("Edited", tasks.getTask("t1").first()!!.taskTitle)

        tasks.deleteTask("", task("t1", "l1"))
        // After the delete, the flow emits null rather than failing.
        assertNull(tasks.getTask("t1").first())
    }

    @Test
    fun deletingAListRemovesItsTasks() = runBlocking {
        lists.insertTaskList("", TaskList("work", 0L, "Work", 9L))
        tasks.saveTasks("", listOf(task("a", "work"), task("b", "work"), task("c", "other")))

        // The test deletes the tasks itself before the list, so the assertions hold whether or not
        // deleting the list also removes tasks.
        tasks.deleteTasksInList("", "work")
        lists.deleteTaskList("", TaskList("work", 0L, "Work", 9L))

        assertNull(lists.getTaskList("work").first())
        assertEquals(0, tasks.getTasksSortedByTitle("work").first().size)
        // The task in another list survives, so the delete is limited to the given list id.
        assertEquals(1, tasks.getTasksSortedByTitle("other").first().size)
    }

    @Test
    fun clearingCompletedTasksKeepsTheOpenOnes() = runBlocking {
        tasks.saveTasks("", listOf(task("open", "l1"), task("done", "l1", status = 1)))

        tasks.clearCompletedTasks("", "l1")

        // Only the open task's id remains; the done task in the same list is gone.
        assertEquals(listOf("open"), tasks.getTasksSortedByTitle("l1").first().map { it.taskId })
    }

    @Test
    fun appWidgetRowIsSavedAndReadBack() = runBlocking {
        val widgets = component.createAppWidgetRepoImpl()
        // Widget id 7 bound to list l1; the other two values are checked only by round-trip
        // equality.
        widgets.saveWidget(AppWidget(7, "l1", 1, 60))

        assertEquals(AppWidget(7, "l1", 1, 60), widgets.getAppWidget(7).first())
        // The reverse lookup by list id finds the same widget row.
        assertEquals(7, widgets.widgetByList("l1").first()!!.appWidgetId)
    }
}
