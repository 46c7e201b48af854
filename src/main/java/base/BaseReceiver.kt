package base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.tasks.di.AppComponent
import com.symelor.tasks.receivers.MainBroadcastReceiver
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt receiver base of [MainBroadcastReceiver]: each broadcast first injects its repositories
 * from the app component.
 */
abstract class BaseReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val component = (context.applicationContext as GeneratedComponentManager<*>)
            .generatedComponent() as AppComponent
        with(this as MainBroadcastReceiver) {
            taskListRepo = component.createTaskStore()
            taskRepo = component.createTaskDaoImpl()
            appWidgetRepo = component.createMainDaoImpl()
        }
    }
}
