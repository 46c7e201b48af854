/*
 * Handles broadcasts from notification action buttons. Only action_complete with a task id extra
 * does any work here. It launches TaskUpdateContinuation on the IO dispatcher with this receiver,
 * so that coroutine can use the repository fields. Any other action gets only the base class
 * handling.
 */
package com.symelor.tasks.receivers;

import android.content.Context;
import android.content.Intent;

import broadcast.BaseNotificationReceiver;
import broadcast.TaskUpdateContinuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.app.NotificationManagerCompat;

import app.sync.tasks.AppWidgetRepoImpl;
import app.sync.tasks.TaskDaoImpl;
import app.sync.tasks.TaskListDaoImpl;

public final class NotificationReceiver extends BaseNotificationReceiver {

    public NotificationManagerCompat notificationHelper;

    public TaskDaoImpl taskRepo;
    public AppWidgetRepoImpl appWidgetRepo;
    public TaskListDaoImpl taskListRepo;

    public NotificationReceiver() {
        super(1);
    }

    @Override
    public final void onReceive(Context context, final Intent intent) {
        // Base handling runs before the parameter checks and the action match.
        super.onReceive(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        if (Intrinsics.areEqual(intent.getAction(), "action_complete")) {
            // The id is read as a String from the standard notification-id extra. If the extra is
            // missing or not a String, this gives null and nothing is launched.
            final String taskId = intent.getStringExtra("android.intent.extra.NOTIFICATION_ID");
            if (taskId != null) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new TaskUpdateContinuation(this, taskId,
                                context, null));
            }
        }
    }
}
