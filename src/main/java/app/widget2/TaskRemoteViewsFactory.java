package app.widget2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import helpers.AppHelpers;

import com.symelor.tasks.R;
import com.symelor.tasks.data.local.entity.Task;

import java.util.List;

import android.preference.PreferenceManager;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import app.sync.tasks.AppWidgetRepoImpl;
import app.sync.tasks.TaskDaoImpl;
import app.sync.tasks.TaskListDaoImpl;

/**
 * Adapter behind a home-screen list widget; it holds a snapshot of tasks that starts empty and is
 * replaced on each data refresh.
 */
public final class TaskRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    public final Context context;
    public final AppWidgetRepoImpl taskStore;
    public final TaskListDaoImpl settingsStore;
    public final TaskDaoImpl clock;
    public final SharedPreferences prefs;
    public List tasks;
    public final int appWidgetId;
    public TaskRemoteViewsFactory(Context context, Intent intent, AppWidgetRepoImpl taskStore,
                                    TaskListDaoImpl settingsStore, TaskDaoImpl clock) {
        this.context = context;
        this.taskStore = taskStore;
        this.settingsStore = settingsStore;
        this.clock = clock;
        SharedPreferences provideDefaultSharedPreferences =
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);
        this.prefs = provideDefaultSharedPreferences;
        this.tasks = CollectionsKt.emptyList();
        // A missing widget id extra falls back to 0.
        this.appWidgetId = intent.getIntExtra("appWidgetId", 0);

    }
    public final int getCount() {
        return this.tasks.size();
    }

    public final long getItemId(int i) {
        // Every row reports id 0, which is why hasStableIds returns false.
        return 0L;
    }

    public final RemoteViews getLoadingView() {
        // Null lets the widget host use its default loading view.
        return null;
    }

    public final int getViewTypeCount() {
        return 3;
    }

    public final boolean hasStableIds() {
        return false;
    }

    public final void onCreate() {
    }

    public final void onDataSetChanged() {
        // Blocks the caller until the loader finishes, so the list is current before getCount and
        // getViewAt are asked again.
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new AppWidgetListLoader(this, null));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public final void onDestroy() {
    }

    /**
     * Builds one row; the index must be below getCount, so the snapshot in tasks must not change
     * between those calls.
     */
    public final RemoteViews getViewAt(int i) {
        Task task = (Task) this.tasks.get(i);
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(),
            R.layout.app_widget_list_view_item);
        // The time picker value wins over the date picker value when both are set
        long timePickerMillis = task.getTimePickerMillis();
        if (timePickerMillis == 0) {
            timePickerMillis = task.getDatePickerMillis();
        }
        // The due indicator only shows for tasks whose due moment has already passed
        remoteViews.setViewVisibility(R.id.iv_due_indicator,
            timePickerMillis == 0 || timePickerMillis >=
            AppHelpers.currentTimeMillis() ? View.INVISIBLE : View.VISIBLE);
        remoteViews.setViewVisibility(R.id.tv_notes,
            task.getTaskNote().length() == 0 ? View.GONE : View.VISIBLE);
        // Visibility follows the time picker only, so a date-only task hides this field even
        // though text is still set on it.
        remoteViews.setViewVisibility(R.id.tv_duedate,
            task.getTimePickerMillis() == 0 ? View.GONE : View.VISIBLE);

        remoteViews.setTextViewText(R.id.tv_task, task.getTaskTitle());

        if (task.getTaskNote().length() > 0) {
            remoteViews.setTextViewText(R.id.tv_notes, task.getTaskNote());
        }
        // The format choice looks at whether a time was picked, while the formatted value may be
        // the date picker fallback.
        remoteViews.setTextViewText(R.id.tv_duedate,
            AppHelpers.formatMillis(AppHelpers.dateTimeFormat(prefs, task.getTimePickerMillis()), timePickerMillis));

        // On API 31 and up the filled star uses the Material You drawable.
        if (Build.VERSION.SDK_INT >= 31) {
            remoteViews.setImageViewResource(R.id.iv_star,
                task.getStarred() != 0 ? com.symelor.tasks.R.drawable.vd_star_filled_material_you
                    : com.symelor.tasks.R.drawable.vd_star_outline);
        } else {
            remoteViews.setImageViewResource(R.id.iv_star,
                task.getStarred() != 0 ? com.symelor.tasks.R.drawable.vd_star_gold
                    : com.symelor.tasks.R.drawable.vd_star_outline);
        }
        // Three fill-in intents share the task id and differ only by tap type: 0 row, 1 check, 2
        // star.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", task.getTaskId());
        bundle.putInt("extra_tap_type", 0);
        intent.putExtras(bundle);
        remoteViews.setOnClickFillInIntent(R.id.layout_list_item, intent);

        Intent intent2 = new Intent();
        Bundle bundle2 = new Bundle();
        bundle2.putString("extra_id", task.getTaskId());
        bundle2.putInt("extra_tap_type", 1);
        intent2.putExtras(bundle2);
        remoteViews.setOnClickFillInIntent(R.id.iv_check, intent2);

        Intent intent3 = new Intent();
        Bundle bundle3 = new Bundle();
        bundle3.putString("extra_id", task.getTaskId());
        bundle3.putInt("extra_tap_type", 2);
        intent3.putExtras(bundle3);
        remoteViews.setOnClickFillInIntent(R.id.iv_star, intent3);
        return remoteViews;
    }
}
