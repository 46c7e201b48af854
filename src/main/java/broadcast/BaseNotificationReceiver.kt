/*
 * Gives a receiver its repositories from the Hilt app component as each broadcast arrives. The
 * application context is cast to the generated component manager to reach that component. The kind
 * passed to the constructor then picks the concrete receiver class and which fields it gets. The
 * fields set here hold values only once this method has run.
 */
package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.tasks.di.AppComponent
import com.symelor.tasks.receivers.MainBroadcastReceiver
import com.symelor.tasks.receivers.NotificationReceiver
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt receiver base: each broadcast first injects the receiver's repositories from the app
 * component; kind 0 serves [MainBroadcastReceiver], 1 [NotificationReceiver].
 */
abstract class BaseNotificationReceiver(private val kind: Int = 0) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val component = (context.applicationContext as GeneratedComponentManager<*>)
            .generatedComponent() as AppComponent
        // Kind 0 casts to MainBroadcastReceiver and any other kind to NotificationReceiver; an
        // instance whose class does not match its kind throws ClassCastException here.
        if (kind == 0) with(this as MainBroadcastReceiver) {
            taskListRepo = component.createTaskListDaoImpl()
            taskRepo = component.createTaskDaoImpl()
            appWidgetRepo = component.createAppWidgetRepoImpl()
        } else with(this as NotificationReceiver) {
            // Only the notification receiver gets a notification manager, built from the
            // broadcast's own context.
            notificationHelper = NotificationManagerCompat.from(context)
            taskRepo = component.createTaskDaoImpl()
            appWidgetRepo = component.createAppWidgetRepoImpl()
            taskListRepo = component.createTaskListDaoImpl()
        }
    }
}
