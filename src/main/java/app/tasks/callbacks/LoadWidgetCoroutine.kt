package app.tasks.callbacks

import com.symelor.tasks.data.local.entity.AppWidget
import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity

import kotlinx.coroutines.flow.first

suspend fun AppWidgetConfigureActivity.loadWidget() {
    appWidget = viewModel.appWidgetRepo.observeWidget(appWidgetId).first()
    // An existing saved widget is kept as is.
    appWidget?.let { return }

    // No saved widget yet: use the default list with theme 2 and full opacity
    appWidget = AppWidget(
        appWidgetId,
        viewModel.taskListRepo.observeListIds().first(),
        2,
        100
    )
}
