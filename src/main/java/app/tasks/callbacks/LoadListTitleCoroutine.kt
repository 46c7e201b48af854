/*
 * Reads the chosen list's title once into the given reference, or null when no list matches.
 */
package app.tasks.callbacks

import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

suspend fun AppWidgetConfigureActivity.loadListTitle(title: Ref.ObjectRef<Any?>) {
    title.element = viewModel.taskListRepo.getTaskList(appWidget.listId).first()?.listTitle
}
