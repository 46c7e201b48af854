/*
 * Home-screen widget receiver. Each lifecycle callback (deleted, disabled, update) hands its work
 * to a coroutine launched on the IO dispatcher and passes this provider along, so the coroutine
 * can reach the repository fields. onReceive reads the widget id and sends four custom click
 * actions to separate coroutines. It shares fresh Ref holders and a preferences editor with them.
 * The repositories are public fields assigned from outside; the getters reject access before
 * assignment.
 */
package com.symelor.tasks.receivers;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import broadcast.BaseMainAppWidgetProvider;
import app.widget.actions.WidgetConfigLauncher;
import app.widget.actions.WidgetIdsRefresher;
import app.widget.actions.WidgetListNavigator;
import app.widget.actions.WidgetListSelector;
import app.widget.actions.WidgetProviderRefresher;
import app.widget.actions.WidgetTapHandler;
import broadcast.WidgetUpdater;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import android.preference.PreferenceManager;

import kotlin.jvm.internal.Ref;

import app.sync.tasks.AppWidgetRepoImpl;
import app.sync.tasks.TaskDaoImpl;
import app.sync.tasks.TaskListDaoImpl;

public final class MainAppWidgetProvider extends BaseMainAppWidgetProvider {

    /**
     * null until assigned from outside; read through the getters.
     */
    public TaskListDaoImpl taskListRepo;
    public TaskDaoImpl taskRepo;
    public AppWidgetRepoImpl appWidgetRepo;

    /**
     * Never returns null: an unset field raises UninitializedPropertyAccessException naming the
     * field, and the throw that follows cannot be reached.
     */
    public final AppWidgetRepoImpl getAppWidgetRepo() {
        AppWidgetRepoImpl repo = appWidgetRepo;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appWidgetRepo");
            throw null;
        }
        return repo;
    }

    public final TaskListDaoImpl getTaskListRepo() {
        TaskListDaoImpl repo = taskListRepo;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskListRepo");
            throw null;
        }
        return repo;
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");

        // The callback returns at once; the deleted ids are handled by the coroutine.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new WidgetIdsRefresher(appWidgetIds, this, null));
    }

    @Override
    public final void onDisabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Widget was disabled
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new WidgetProviderRefresher(this, null));
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");

        // Update the given widgets
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new WidgetUpdater(appWidgetIds, this, context,
                    appWidgetManager, null));
        // The base update runs right after the coroutine is launched, so both run at the same
        // time.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(newOptions, "newOptions");

        // Apart from null checks, all handling is left to the base class.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public final void onReceive(Context context, final Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Base handling runs before the custom actions below.
        super.onReceive(context, intent);

        // Shared references for the coroutines below
        final Ref.IntRef widgetIdRef = new Ref.IntRef();
        // Ref holders let each launched coroutine read and write values created here. A fresh set
        // is made for every broadcast: ints start at 0 and objects at null, so nothing carries
        // over from one broadcast to the next.
        final Ref.IntRef choiceRef = new Ref.IntRef();
        final Ref.ObjectRef appWidgetRef = new Ref.ObjectRef();
        final Ref.ObjectRef taskListRef = new Ref.ObjectRef();
        final Ref.ObjectRef intentRef = new Ref.ObjectRef();

        SharedPreferences prefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        // The editor is handed to coroutines; nothing is written through it here.
        final SharedPreferences.Editor editor = prefs.edit();

        // Action + ID of the Widget
        final String action = intent.getAction();
        // Referenced in multiple scopes
        widgetIdRef.element = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        // A broadcast with no widget id extra gets INVALID_APPWIDGET_ID and stops here for every
        // action. That includes ACTION_LIST_ITEM_CLICK, whose handler does not receive the id.
        if (widgetIdRef.element == AppWidgetManager.INVALID_APPWIDGET_ID) {
            return;
        }

        // A null action, or a string matching none of the four cases, launches nothing.
        if (action != null) {
            switch (action) {
                // Receives all the holders, the editor and the context.
                case "com.symelor.tasks.ACTION_WIDGET_CLICK":
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new WidgetListSelector(appWidgetRef, this, widgetIdRef,
                                taskListRef, choiceRef, editor,
                                intentRef, context, null));
                    break;
                // Only this handler gets the original intent together with the widget id holder.
                case "com.symelor.tasks.ACTION_SETTINGS_CLICK":
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new WidgetConfigLauncher(appWidgetRef, this, widgetIdRef,
                                intent, intentRef, context, null));
                    break;
                case "com.symelor.tasks.ACTION_LIST_ITEM_CLICK":
                    // Gets the intent and the preferences themselves, not the holders or the
                    // editor.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new WidgetTapHandler(intent, this,
                                    prefs, context, null));
                    break;
                case "com.symelor.tasks.ACTION_NEWTASK_CLICK":
                    // Receives the same holders and editor as the widget-click case, but no intent
                    // holder.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new WidgetListNavigator(appWidgetRef, this, widgetIdRef,
                                taskListRef, choiceRef, editor, context, null));
                    break;
            }
        }
    }
}
