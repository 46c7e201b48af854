/*
 * Acts on a tap on a single task row of the widget. It reads the task id and tap type from the
 * intent, loads the task once, and then opens it for editing, flips its completion status or flips
 * its star. Status and star changes are saved through the task repository under the signed-in
 * user's id. Each change is followed by tap feedback and a widget refresh. A status change also
 * updates the task's alarm and the app's task list.
 */
package app.widget.actions

import android.content.Context
import androidx.core.app.TaskStackBuilder
import app.alarm.AlarmHelper
import app.premium.GoogleSignInHelper
import helpers.AppHelpers
import com.symelor.tasks.receivers.MainAppWidgetProvider
import com.symelor.tasks.ui.activities.EditTaskActivity
import com.symelor.tasks.ui.activities.MainActivity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

class WidgetTapHandler(
    private val intent: android.content.Intent,
    private val provider: MainAppWidgetProvider,
    private val prefs: android.content.SharedPreferences,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val taskId = intent.getStringExtra("extra_id").orEmpty()
        // A missing tap type defaults to 0, so such taps open the task.
        val tapType = intent.getIntExtra("extra_tap_type", 0)

        val task =
            provider.taskRepo.getTask(taskId).first() as com.symelor.tasks.data.local.entity.Task
        // 0 opens the task, 1 toggles its status, 2 toggles its star
        when (tapType) {
            0 -> {
                // With the lock preference on, the editor opens alone in a cleared new task and is
                // told not to bypass the secure lock.
                if (prefs.getBoolean("pref_key_lock", false)) {
                    context.startActivity(
                        android.content.Intent(
                            context,
                            EditTaskActivity::class.java
                        )
                            .setFlags(
                                android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            .putExtra("extra_bypass_secure_lock", false)
                            .putExtra("extra_task", Gson().toJson(task))
                    )
                } else {
                    // Without the lock, MainActivity is placed under the editor so that Back
                    // returns to the main screen.
                    TaskStackBuilder.create(context)
                        .addNextIntent(
                            android.content.Intent(context, MainActivity::class.java)
                                .setFlags(
                                    android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                        )
                        .addNextIntent(
                            android.content.Intent(context, EditTaskActivity::class.java)
                                .putExtra("extra_task", Gson().toJson(task))
                        )
                        .startActivities()
                }
                AppHelpers.clickFeedback(context, false)
            }

            1 -> {
                // This is constructed with the context before getCurrentUser is called; the
                // instance itself is not kept.
                GoogleSignInHelper(context)
                // Any status other than 0 becomes 0, so 0 becomes 1 and 1 becomes 0.
                val updatedTask = task.copy(
                    status = if (task.status == 0) 1 else 0
                )

                provider.taskRepo.updateTask(
                    GoogleSignInHelper.getCurrentUser().id,
                    updatedTask
                )
                AppHelpers.clickFeedback(context, false)
                // These checks use the task as loaded, before the toggle. A task whose status was
                // 1 goes to onTaskReopened. Otherwise, a task with a nonzero timePickerMillis goes
                // to onTaskCompleted, and one with no time set skips alarms.
                if (task.status == 1) {
                    AlarmHelper.onTaskReopened(
                        context,
                        task
                    )
                } else if (task.timePickerMillis != 0L) {
                    AlarmHelper.onTaskCompleted(
                        context,
                        task,
                        0L
                    )
                }
                // Unlike the star case, a status change also refreshes the app's task list before
                // the widgets.
                AppHelpers.refreshTasks(context)
                AppHelpers.updateWidgets(context, provider.taskListRepo, provider.appWidgetRepo)
            }

            2 -> {
                GoogleSignInHelper(context)
                val updatedTask = task.copy(
                    starred = if (task.starred == 0) 1 else 0,
                )
                provider.taskRepo.updateTask(
                    GoogleSignInHelper.getCurrentUser().id,
                    updatedTask
                )
                AppHelpers.clickFeedback(context, false)
                AppHelpers.updateWidgets(context, provider.taskListRepo, provider.appWidgetRepo)
            }

            else -> {
            }
        }
    }
}
