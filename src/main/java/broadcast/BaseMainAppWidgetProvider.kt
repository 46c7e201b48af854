package broadcast

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.tasks.di.AppComponent
import com.symelor.tasks.receivers.MainAppWidgetProvider
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of the widget provider: each broadcast first injects the provider's repositories from
 * the app component, then the widget callbacks run.
 */
abstract class BaseMainAppWidgetProvider : AppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent) {
        val component = (context.applicationContext as GeneratedComponentManager<*>)
            .generatedComponent() as AppComponent
        // Any subclass other than MainAppWidgetProvider fails this cast.
        with(this as MainAppWidgetProvider) {
            taskListRepo = component.createTaskListDaoImpl()
            taskRepo = component.createTaskDaoImpl()
            appWidgetRepo = component.createAppWidgetRepoImpl()
        }
        // Injection has to come first, because this call dispatches to onUpdate and the other
        // widget callbacks, which use the repositories.
        super.onReceive(context, intent)
    }
}
