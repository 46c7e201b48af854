package app.tasks.callbacks

import com.symelor.tasks.data.local.entity.AppWidget
import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity

import flows.awaitFirst

suspend fun AppWidgetConfigureActivity.loadWidget() {
    appWidget = viewModel.purchaseRepo.observeWidget(appWidgetId).awaitFirst()
    // An existing saved widget is kept as is.
    appWidget?.let { return }

    // No saved widget yet: use the default list with theme 2 and full opacity
    appWidget = AppWidget(
        appWidgetId,
        viewModel.selectionRepo.observeListIds().awaitFirst(),
        2,
        100
    )
}
