/*
 * Writes the configured widget through Room, calls AppHelpers.updateWidgets, then returns
 * RESULT_OK with the widget id and closes.
 */
package app.tasks.callbacks

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent

import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity

import helpers.AppHelpers
import app.tasks.dao.AppWidgetWriter
import androidx.room.CoroutinesRoom

suspend fun AppWidgetConfigureActivity.saveWidget() {
    with(viewModel) {
        val widget = appWidget
        val dao = appWidgetRepo.dao
        // The true flag runs the write in a transaction, and execute suspends until it completes,
        // so the update below sees it.
        CoroutinesRoom.execute(dao.database, true, AppWidgetWriter(dao, widget, 0))
        AppHelpers.updateWidgets(
            context,
            taskListRepo,
            appWidgetRepo
        )
        val resultValue = Intent()
        // The configuration result must carry this widget id.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(Activity.RESULT_OK, resultValue)
        finish()
    }
}
