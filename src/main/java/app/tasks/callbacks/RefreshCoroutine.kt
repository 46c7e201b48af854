/*
 * Suspending alias for the activity's showTaskListDialog.
 */
package app.tasks.callbacks

import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity

suspend fun AppWidgetConfigureActivity.refresh() = showTaskListDialog()
