package app.tasks.callbacks

import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity

import cg.ReviewInfoHolder
import flows.awaitFirst

suspend fun AppWidgetConfigureActivity.loadListTitle(title: ReviewInfoHolder) {
    // Reads only the first emitted list for the widget's current list id.
    title.value = viewModel.selectionRepo.getTaskList(appWidget.listId).awaitFirst()?.listTitle
}
