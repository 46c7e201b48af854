/*
 * Builds the factory that fills an app widget's collection view with task data. When the system
 * binds the widget's list it calls onGetViewFactory, which checks that the three data-access
 * fields were set and passes them, with the application context and the binding intent, to a new
 * TaskRemoteViewsFactory.
 */
package com.symelor.tasks.services;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.sync.tasks.AppWidgetRepoImpl;
import app.sync.tasks.TaskDaoImpl;
import app.sync.tasks.TaskListDaoImpl;

import app.widget.InjectedRemoteViewsService;
import app.widget.TaskRemoteViewsFactory;

import kotlin.jvm.internal.Intrinsics;

public final class AppWidgetService extends InjectedRemoteViewsService {

    public AppWidgetRepoImpl appWidgetRepo;

    public TaskListDaoImpl taskListRepo;

    public TaskDaoImpl tasksRepo;

    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The application context, not this service, goes to the factory, so the factory keeps no
        // reference to this service instance.
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppWidgetRepoImpl widgetRepo = this.appWidgetRepo;
        // A field still null here ends the call with Kotlin's UninitializedPropertyAccessException
        // naming that field, so all three must be assigned before any widget binds.
        if (widgetRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appWidgetRepo");
        }

        TaskListDaoImpl listRepo = this.taskListRepo;
        if (listRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskListRepo");
        }

        TaskDaoImpl taskDao = this.tasksRepo;
        if (taskDao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tasksRepo");
        }

        return new TaskRemoteViewsFactory(applicationContext, intent, widgetRepo, listRepo, taskDao);
    }
}
