package com.symelor.tasks.services;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.sync.tasks.AppWidgetRepo;
import app.sync.tasks.TaskDao;
import app.sync.tasks.TaskListRepo;

import app.widget2.InjectedRemoteViewsService;
import app.widget2.TaskRemoteViewsFactory;

import wf.KotlinUtils;

/**
 * Supplies the factory that fills the task widget's collection views. The three repositories are
 * public fields that must be set from outside before any factory is requested.
 */
public final class AppWidgetService extends InjectedRemoteViewsService {

    public AppWidgetRepo appWidgetRepo;

    public TaskListRepo taskListRepo;

    public TaskDao tasksRepo;

    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        KotlinUtils.checkNotNullParameter(intent, "intent");
        Context applicationContext = this.getApplicationContext();
        KotlinUtils.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Each field is checked before it is passed on, so a service used before injection stops
        // here and names the unset field.
        AppWidgetRepo widgetRepo = this.appWidgetRepo;
        if (widgetRepo == null) {
            KotlinUtils.throwUninitializedPropertyAccessException("appWidgetRepo");
        }

        TaskListRepo listRepo = this.taskListRepo;
        if (listRepo == null) {
            KotlinUtils.throwUninitializedPropertyAccessException("taskListRepo");
        }

        TaskDao taskDao = this.tasksRepo;
        if (taskDao == null) {
            KotlinUtils.throwUninitializedPropertyAccessException("tasksRepo");
        }

        return new TaskRemoteViewsFactory(applicationContext, intent, widgetRepo, listRepo, taskDao);
    }
}
