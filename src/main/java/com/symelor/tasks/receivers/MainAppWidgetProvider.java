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

import coroutines.CoroutineLauncher;

import dispatch.AppDispatchers;

import kotlinsupport.RuntimeChecks;

import preferences.PreferenceNames;

import kotlin.jvm.internal.Ref;

import app.sync.tasks.AppWidgetRepoImpl;
import app.sync.tasks.TaskDaoImpl;
import app.sync.tasks.TaskListDaoImpl;

/**
 * Home-screen widget provider; each callback hands its work to a background coroutine so the
 * broadcast returns quickly.
 */
public final class MainAppWidgetProvider extends BaseMainAppWidgetProvider {

    public static final int ZERO_FLAG = 0;

    public TaskListDaoImpl taskListRepo;
    public TaskDaoImpl taskRepo;
    public AppWidgetRepoImpl appWidgetRepo;

    /**
     * Throws if the repository was not injected before use instead of returning null.
     */
    public final AppWidgetRepoImpl getAppWidgetRepo() {
        AppWidgetRepoImpl repo = appWidgetRepo;
        if (repo == null) {
            RuntimeChecks.throwUninitializedProperty("appWidgetRepo");
            throw null;
        }
        return repo;
    }

    public final TaskListDaoImpl getTaskListRepo() {
        TaskListDaoImpl repo = taskListRepo;
        if (repo == null) {
            RuntimeChecks.throwUninitializedProperty("taskListRepo");
            throw null;
        }
        return repo;
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        RuntimeChecks.checkNotNullParameter(context, "context");
        RuntimeChecks.checkNotNullParameter(appWidgetIds, "appWidgetIds");

        // Removed widget ids are passed on so their stored state can be dropped in the background.
        CoroutineLauncher.launch(RuntimeChecks.scopeOf(AppDispatchers.background),
                null, 0,
                new WidgetIdsRefresher(appWidgetIds, this, null),
                3);
    }

    @Override
    public final void onDisabled(Context context) {
        RuntimeChecks.checkNotNullParameter(context, "context");

        // Widget was disabled
        CoroutineLauncher.launch(RuntimeChecks.scopeOf(AppDispatchers.background),
                null, 0,
                new WidgetProviderRefresher(this, null),
                3);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        RuntimeChecks.checkNotNullParameter(context, "context");
        RuntimeChecks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        RuntimeChecks.checkNotNullParameter(appWidgetIds, "appWidgetIds");

        // Update the given widgets
        CoroutineLauncher.launch(RuntimeChecks.scopeOf(AppDispatchers.background),
                null, 0,
                new WidgetUpdater(appWidgetIds, this, context,
                    appWidgetManager, null),
                3);
        // The base update still runs right away; the launched updater finishes later, after this
        // method returns.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        RuntimeChecks.checkNotNullParameter(context, "context");
        RuntimeChecks.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        RuntimeChecks.checkNotNullParameter(newOptions, "newOptions");

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public final void onReceive(Context context, final Intent intent) {
        RuntimeChecks.checkNotNullParameter(context, "context");
        RuntimeChecks.checkNotNullParameter(intent, "intent");
        super.onReceive(context, intent);

        // Shared references for the coroutines below
        final Ref.IntRef responseRef = new Ref.IntRef();
        final Ref.IntRef value = new Ref.IntRef();
        final Ref.ObjectRef receiver = new Ref.ObjectRef();
        final Ref.ObjectRef signInHelper = new Ref.ObjectRef();
        final Ref.ObjectRef serviceHelper = new Ref.ObjectRef();

        SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE);
        // One editor is shared by the click and new-task coroutines; their writes only persist if
        // those coroutines apply or commit it.
        final SharedPreferences.Editor editor = prefs.edit();

        // Action + ID of the Widget
        final String action = intent.getAction();
        // Referenced in multiple scopes
        responseRef.element = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ZERO_FLAG);

        if (responseRef.element == AppWidgetManager.INVALID_APPWIDGET_ID) {
            return;
        }

        // Only these four actions are handled; a null or unknown action does nothing beyond the
        // base receiver.
        if (action != null) {
            switch (action) {
                case "com.symelor.tasks.ACTION_WIDGET_CLICK":
                    CoroutineLauncher.launch(RuntimeChecks.scopeOf(AppDispatchers.background),
                            null, 0,
                            new WidgetListSelector(receiver, this, responseRef,
                                signInHelper, value, editor,
                                serviceHelper, context, null),
                            3);
                    break;
                case "com.symelor.tasks.ACTION_SETTINGS_CLICK":
                    CoroutineLauncher.launch(RuntimeChecks.scopeOf(AppDispatchers.background),
                            null, 0,
                            new WidgetConfigLauncher(receiver, this, responseRef,
                                intent, serviceHelper, context, null),
                            3);
                    break;
                // List taps use prefs directly instead of the shared editor and widget id holder.
                case "com.symelor.tasks.ACTION_LIST_ITEM_CLICK":
                    CoroutineLauncher.launch(RuntimeChecks.scopeOf(AppDispatchers.background),
                            null, 0,
                            new WidgetTapHandler(intent, this,
                                    prefs, context, null),
                            3);
                    break;
                case "com.symelor.tasks.ACTION_NEWTASK_CLICK":
                    CoroutineLauncher.launch(RuntimeChecks.scopeOf(AppDispatchers.background),
                            null, 0,
                            new WidgetListNavigator(receiver, this, responseRef,
                                signInHelper, value, editor, context, null),
                            3);
                    break;
            }
        }
    }
}
