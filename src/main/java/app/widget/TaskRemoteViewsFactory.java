/*
 * Supplies rows for a task list app widget. onDataSetChanged runs AppWidgetListLoader, handed this
 * factory, to completion on the calling thread; getCount and getViewAt then read the tasks list,
 * which starts empty. Each row shows the title, note, due date, an overdue indicator and a star,
 * and carries three click fill-in intents told apart by extra_tap_type.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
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

public final class TaskRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    public final Context context;
    public final AppWidgetRepoImpl appWidgetRepo;
    public final TaskListDaoImpl taskListRepo;
    public final TaskDaoImpl taskRepo;
    public final SharedPreferences prefs;
    /**
     * Starts as an empty list, so the widget shows no rows until a load replaces it.
     */
    public List tasks;
    public final int appWidgetId;
    public TaskRemoteViewsFactory(Context context, Intent intent, AppWidgetRepoImpl appWidgetRepo,
                                    TaskListDaoImpl taskListRepo, TaskDaoImpl taskRepo) {
        this.context = context;
        this.appWidgetRepo = appWidgetRepo;
        this.taskListRepo = taskListRepo;
        this.taskRepo = taskRepo;
        this.prefs =
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        this.tasks = CollectionsKt.emptyList();
        // Falls back to INVALID_APPWIDGET_ID when the launching intent has no appWidgetId extra.
        this.appWidgetId = intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);

    }
    public final int getCount() {
        return this.tasks.size();
    }

    /**
     * Every row reports id 0, consistent with hasStableIds returning false.
     */
    public final long getItemId(int position) {
        return 0L;
    }

    public final RemoteViews getLoadingView() {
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
        try {
            // runBlocking holds the calling thread until the loader finishes; an interruption is
            // rethrown unchecked.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new AppWidgetListLoader(this, null));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public final void onDestroy() {
    }

    public final RemoteViews getViewAt(int position) {
        // position must lie in 0 to getCount() minus 1, or get throws.
        Task task = (Task) this.tasks.get(position);
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(),
            R.layout.app_widget_list_view_item);
        // The time picker value wins over the date picker value when both are set
        long timePickerMillis = task.getTimePickerMillis();
        // For example, a task with time 0 and date 5000 uses 5000 for the indicator and the due
        // text.
        if (timePickerMillis == 0) {
            timePickerMillis = task.getDatePickerMillis();
        }
        // The due indicator only shows for tasks whose due moment has already passed
        remoteViews.setViewVisibility(R.id.iv_due_indicator,
            timePickerMillis == 0 || timePickerMillis >=
            AppHelpers.currentTimeMillis() ? View.INVISIBLE : View.VISIBLE);
        remoteViews.setViewVisibility(R.id.tv_notes,
            task.getTaskNote().length() == 0 ? View.GONE : View.VISIBLE);
        // Visibility follows the task's own time picker value, so a date-only task can show the
        // overdue indicator while its due date text stays gone.
        remoteViews.setViewVisibility(R.id.tv_duedate,
            task.getTimePickerMillis() == 0 ? View.GONE : View.VISIBLE);

        remoteViews.setTextViewText(R.id.tv_task, task.getTaskTitle());

        if (task.getTaskNote().length() > 0) {
            remoteViews.setTextViewText(R.id.tv_notes, task.getTaskNote());
        }
        // The format is chosen from the task's time picker value but applied to the derived
        // millis, which may come from the date picker.
        remoteViews.setTextViewText(R.id.tv_duedate,
            AppHelpers.formatMillis(AppHelpers.dateTimeFormat(prefs, task.getTimePickerMillis()), timePickerMillis));

        // Android 12 and newer use a different filled star drawable; the outline is the same on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViews.setImageViewResource(R.id.iv_star,
                task.getStarred() != 0 ? com.symelor.tasks.R.drawable.vd_star_filled_material_you
                    : com.symelor.tasks.R.drawable.vd_star_outline);
        } else {
            remoteViews.setImageViewResource(R.id.iv_star,
                task.getStarred() != 0 ? com.symelor.tasks.R.drawable.vd_star_gold
                    : com.symelor.tasks.R.drawable.vd_star_outline);
        }
        // The three fill-in intents share extra_id and differ only in extra_tap_type: 0 for the
        // row, 1 for the check icon, 2 for the star; the platform merges each into the
        // collection's pending intent template on click.
        Intent rowIntent = new Intent();
        Bundle rowExtras = new Bundle();
        rowExtras.putString("extra_id", task.getTaskId());
        rowExtras.putInt("extra_tap_type", 0);
        rowIntent.putExtras(rowExtras);
        remoteViews.setOnClickFillInIntent(R.id.layout_list_item, rowIntent);

        Intent checkIntent = new Intent();
        Bundle checkExtras = new Bundle();
        checkExtras.putString("extra_id", task.getTaskId());
        checkExtras.putInt("extra_tap_type", 1);
        checkIntent.putExtras(checkExtras);
        remoteViews.setOnClickFillInIntent(R.id.iv_check, checkIntent);

        Intent starIntent = new Intent();
        Bundle starExtras = new Bundle();
        starExtras.putString("extra_id", task.getTaskId());
        starExtras.putInt("extra_tap_type", 2);
        starIntent.putExtras(starExtras);
        remoteViews.setOnClickFillInIntent(R.id.iv_star, starIntent);
        return remoteViews;
    }
}
