/*
 * Draws each home-screen widget instance from its stored settings row, and turns taps on list
 * items into either a task completion or the edit screen. onUpdate loads each widget's row into
 * the instance fields and builds the RemoteViews, list adapter intent and click intents from them,
 * so those fields are scratch state that must be refreshed for every widget in turn. A list-item
 * tap returns to onReceive as a broadcast: a checked item cancels its alarm and notification,
 * marks the task completed and redraws all widgets through onUpdate, while an unchecked one opens
 * the edit screen. onDeleted and onDisabled remove the matching settings rows.
 */
package com.symelor.tasks.widgetprovider;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import com.symelor.tasks.R;
import com.symelor.tasks.activities.AppWidgetConfigureActivity;
import com.symelor.tasks.activities.EditTaskActivity;
import com.symelor.tasks.activities.MainActivity;
import com.symelor.tasks.activities.NewTaskActivity;
import com.symelor.tasks.database.TaskDatabase;
import com.symelor.tasks.services.AppWidgetService;
import com.symelor.tasks.services.NotificationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws every widget instance and handles clicks on list items. The fields below hold the
 * settings of the widget being drawn; a widget without a settings row gets their defaults.
 */
public class MainAppWidgetProvider extends AppWidgetProvider {
    /**
     * Assigned anew by onUpdate, onReceive, onDeleted and onDisabled. sendNotificationUpdate and
     * setTaskStatus use whatever instance was last assigned, so onReceive sets it before calling
     * them.
     */
    TaskDatabase database;
    SharedPreferences preferences;
    Resources resources;
    //appwidget var
    private int listId = 1;
    private String listName = "";
    /**
     * bgColor 0 picks black backgrounds and any other value picks white; fgColor 0 picks black
     * text and icons and any other value picks white.
     */
    private int bgColor = 0;
    private int fgColor = 1;
    /**
     * A step from 0 to 10 that getBackgroundResource turns into a tenth-step resource; the default
     * 5 selects the 50 variant.
     */
    private int opacity = 5;
    private boolean rounded = false;
    private boolean hideOptions = false;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        database = new TaskDatabase(context);
        resources = context.getResources();

        //Updating every instance of the widget
        for (int widgetId : appWidgetIds) {
            //intent to start the widget service
            Intent serviceIntent = new Intent(context, AppWidgetService.class);
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // Intent equality ignores extras, so the widget id extra alone would not tell these
            // intents apart. Encoding the whole intent, id included, as its data URI gives each
            // widget a distinct intent, so the system binds a separate list adapter for each
            // widget.
            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

            //create remoteview to for the widget
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            views.setRemoteAdapter(R.id.list_view, serviceIntent);
            //refresh the list view of the widget
            appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.list_view);
            // The host shows empty_view in place of the list whenever the adapter reports zero
            // items.
            views.setEmptyView(R.id.list_view, R.id.empty_view);

            //set up the widget view acc to customizations set by user
            String[] projections = {"LISTID",
                    "LISTNAME",
                    "BGCOLOR",
                    "FGCOLOR",
                    "OPACITY",
                    "ROUNDED",
                    "HIDEOPTIONS"};
            // Settings are keyed by widget id; for widget 42 this selects APPWIDGETID='42', and
            // only the first matching row is read.
            String selection = "APPWIDGETID='" + widgetId + "'";
            Cursor cursor = database.queryAppWidgets(projections, selection);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                // Column indexes follow the order of projections, from 0 for LISTID to 6 for
                // HIDEOPTIONS. The stored integers for ROUNDED and HIDEOPTIONS count as true when
                // they are non-zero.
                listId = cursor.getInt(0);
                listName = cursor.getString(1);
                bgColor = cursor.getInt(2);
                fgColor = cursor.getInt(3);
                opacity = cursor.getInt(4);
                rounded = (cursor.getInt(5) != 0);
                hideOptions = (cursor.getInt(6) != 0);
                cursor.close();

                database.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                database.close();
                // No settings row: draw with the defaults, not the previous widget's settings
                listId = 1;
                listName = "";
                bgColor = 0;
                fgColor = 1;
                opacity = 5;
                rounded = false;
                hideOptions = false;
            }
            //change bg color and shape according to user preferences
            views.setInt(R.id.widget_background, "setBackgroundResource", getBackgroundResource(bgColor, rounded, opacity));
            //change fg color according to user preferences
            if (fgColor == 0) {
                views.setTextColor(R.id.listName, resources.getColor(android.R.color.black));
                views.setTextColor(R.id.empty_view, resources.getColor(android.R.color.black));
                views.setImageViewResource(R.id.ivAdd, R.drawable.vector_add_black);
                views.setImageViewResource(R.id.ivSettings, R.drawable.vector_settings_black);
            } else {
                views.setTextColor(R.id.listName, resources.getColor(android.R.color.white));
                views.setTextColor(R.id.empty_view, resources.getColor(android.R.color.white));
                views.setImageViewResource(R.id.ivAdd, R.drawable.vector_add_white);
                views.setImageViewResource(R.id.ivSettings, R.drawable.vector_settings_white);
            }
            //set list name text
            views.setTextViewText(R.id.listName, listName);
            //show/hide setting icon acc to preferences
            if (hideOptions) {
                views.setViewVisibility(R.id.ivSettings, View.GONE);
            } else
                views.setViewVisibility(R.id.ivSettings, View.VISIBLE);

            //clicking the header should show the tasks of the list
            Intent listIntent = new Intent(context, MainActivity.class);
            listIntent.putExtra("extra_widget_list_id", listId);
            listIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Using widgetId as the request code keeps each widget's PendingIntent separate.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one, so after the list
            // changes the header opens the new listId. The three activity intents below share this
            // request code but target different classes, so they do not replace one another.
            PendingIntent listPendingIntent = PendingIntent.getActivity(context, widgetId, listIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.listName, listPendingIntent);

            //should start the appropriate add task activity
            Intent createTaskIntent = new Intent(context, NewTaskActivity.class);
            createTaskIntent.putExtra("currlistID", listId);
            createTaskIntent.putExtra("isInvokedFromWidget", true);
            createTaskIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            PendingIntent createTaskPendingIntent = PendingIntent.getActivity(context, widgetId, createTaskIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.ivAdd, createTaskPendingIntent);

            //should open the configure activity for the widget
            Intent configIntent = new Intent(context, AppWidgetConfigureActivity.class);
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            configIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            PendingIntent configPendingIntent = PendingIntent.getActivity(context, widgetId, configIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.ivSettings, configPendingIntent);

            //pending intent template to start edit activity on clicking the task in list
            Intent clickIntent = new Intent(context, MainAppWidgetProvider.class);
            // onReceive matches on this action. The template sets no extras, so the checked and
            // extra_id values read there can only come from each list item's fill-in intent.
            clickIntent.setAction("android.intent.action.LIST_ITEM_CLICK");
            // Request code 0 is shared by all widgets; the template carries no per-widget data, so
            // one shared PendingIntent is enough.
            PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setPendingIntentTemplate(R.id.list_view, clickPendingIntent);

            //update the widget
            appWidgetManager.updateAppWidget(widgetId, views);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only list-item clicks are handled here. super.onReceive still runs for every broadcast
        // and dispatches the standard widget broadcasts to onUpdate, onDeleted and onDisabled.
        if (intent.getAction().equals("android.intent.action.LIST_ITEM_CLICK")) {
            // A missing checked extra counts as false and so opens the editor; a missing extra_id
            // gives task 0.
            boolean taskIsCompleted = intent.getBooleanExtra("checked", false);
            int taskID = intent.getIntExtra("extra_id", 0);
            if (taskIsCompleted) {//task is being marked as completed
                // cancelNotification and setTaskStatus both read the database field, so it must be
                // set before either is called.
                database = new TaskDatabase(context);
                //cancel notification
                cancelNotification(context, taskID);
                //update database
                setTaskStatus(context, taskID, "completed");
                //update widget
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // Every instance of this provider is redrawn, not only the tapped one, so each
                // widget re-reads its list after the status change.
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, MainAppWidgetProvider.class));
                onUpdate(context, appWidgetManager, appWidgetIds);
            } else {//task edit is required
                //start edit activity
                Intent editIntent = new Intent(context, EditTaskActivity.class);
                // A receiver context has no activity task, so NEW_TASK is needed to start an
                // activity from it; CLEAR_TASK starts that task fresh.
                editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                editIntent.putExtra("taskID", taskID);
                editIntent.putExtra("isInvokedFromWidget", true);
                context.startActivity(editIntent);
            }
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Each removed widget id deletes only its own settings row.
        for (int id : appWidgetIds) {
                //when the app widget is deleted, it's associated entry in the database is deleted
            database = new TaskDatabase(context);
            database.deleteAppWidget("APPWIDGETID='" + id + "'");
            database.close();
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // The system calls onDisabled when the last instance of this widget is removed, so the
        // whole settings table is cleared.
        database = new TaskDatabase(context);
        //when all app widgets are deleted, delete all values from the app widget customization table
        database.deleteAllAppWidgets();
        database.close();
    }

    /**
     * Maps the three settings to a resource id. bgColor 0 chooses black variants and any other
     * value white; rounded picks a shape drawable, otherwise a plain colour resource; opacity
     * picks the tenth step. Unrounded 0 is transparent and unrounded 10 is the platform black or
     * white, so bgColor 1, rounded false, opacity 10 returns android.R.color.white. Any opacity
     * outside 0 to 10 matches no case and returns 0.
     */
    private int getBackgroundResource(int bgColor, boolean rounded, int opacity) {
        int id = 0;
        if(bgColor == 0) {
            if (rounded) {
                switch (opacity) {
                    case 0:
                        id = R.drawable.shape_widget_black_00_round_edges;
                        break;
                    case 1:
                        id = R.drawable.shape_widget_black_10_round_edges;
                        break;
                    case 2:
                        id = R.drawable.shape_widget_black_20_round_edges;
                        break;
                    case 3:
                        id = R.drawable.shape_widget_black_30_round_edges;
                        break;
                    case 4:
                        id = R.drawable.shape_widget_black_40_round_edges;
                        break;
                    case 5:
                        id = R.drawable.shape_widget_black_50_round_edges;
                        break;
                    case 6:
                        id = R.drawable.shape_widget_black_60_round_edges;
                        break;
                    case 7:
                        id = R.drawable.shape_widget_black_70_round_edges;
                        break;
                    case 8:
                        id = R.drawable.shape_widget_black_80_round_edges;
                        break;
                    case 9:
                        id = R.drawable.shape_widget_black_90_round_edges;
                        break;
                    case 10:
                        id = R.drawable.shape_widget_black_100_round_edges;
                        break;
                }
            } else {
                switch (opacity) {
                    case 0:
                        id = R.color.transparent;
                        break;
                    case 1:
                        id = R.color.widget_background_black_10;
                        break;
                    case 2:
                        id = R.color.widget_background_black_20;
                        break;
                    case 3:
                        id = R.color.widget_background_black_30;
                        break;
                    case 4:
                        id = R.color.widget_background_black_40;
                        break;
                    case 5:
                        id = R.color.widget_background_black_50;
                        break;
                    case 6:
                        id = R.color.widget_background_black_60;
                        break;
                    case 7:
                        id = R.color.widget_background_black_70;
                        break;
                    case 8:
                        id = R.color.widget_background_black_80;
                        break;
                    case 9:
                        id = R.color.widget_background_black_90;
                        break;
                    case 10:
                        id = android.R.color.black;
                        break;
                }
            }
        }else{
            // Same table as the black branch, with white resources.
            if (rounded) {
                switch (opacity) {
                    case 0:
                        id = R.drawable.shape_widget_white_00_round_edges;
                        break;
                    case 1:
                        id = R.drawable.shape_widget_white_10_round_edges;
                        break;
                    case 2:
                        id = R.drawable.shape_widget_white_20_round_edges;
                        break;
                    case 3:
                        id = R.drawable.shape_widget_white_30_round_edges;
                        break;
                    case 4:
                        id = R.drawable.shape_widget_white_40_round_edges;
                        break;
                    case 5:
                        id = R.drawable.shape_widget_white_50_round_edges;
                        break;
                    case 6:
                        id = R.drawable.shape_widget_white_60_round_edges;
                        break;
                    case 7:
                        id = R.drawable.shape_widget_white_70_round_edges;
                        break;
                    case 8:
                        id = R.drawable.shape_widget_white_80_round_edges;
                        break;
                    case 9:
                        id = R.drawable.shape_widget_white_90_round_edges;
                        break;
                    case 10:
                        id = R.drawable.shape_widget_white_100_round_edges;
                        break;
                }
            } else {
                switch (opacity) {
                    case 0:
                        id = R.color.transparent;
                        break;
                    case 1:
                        id = R.color.widget_background_white_10;
                        break;
                    case 2:
                        id = R.color.widget_background_white_20;
                        break;
                    case 3:
                        id = R.color.widget_background_white_30;
                        break;
                    case 4:
                        id = R.color.widget_background_white_40;
                        break;
                    case 5:
                        id = R.color.widget_background_white_50;
                        break;
                    case 6:
                        id = R.color.widget_background_white_60;
                        break;
                    case 7:
                        id = R.color.widget_background_white_70;
                        break;
                    case 8:
                        id = R.color.widget_background_white_80;
                        break;
                    case 9:
                        id = R.color.widget_background_white_90;
                        break;
                    case 10:
                        id = android.R.color.white;
                        break;
                }
            }
        }
        return id;
    }

    /**
     * AlarmManager.cancel removes any alarm whose PendingIntent matches this one: the same
     * NotificationService target and request code id, with extras ignored in the match. A new
     * intent built this way therefore cancels that alarm without needing the original object.
     */
    private void cancelNotification(Context context, int id) {
        Intent notificationIntent = new Intent(context, NotificationService.class);
        notificationIntent.putExtra("extra_type", "create");
        notificationIntent.putExtra("extra_id", id);

        // Flag value 0 returns a matching existing PendingIntent if one is present, and creates
        // one otherwise.
        PendingIntent pendingIntent = PendingIntent.getService(context, id, notificationIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Cancel
        alarmManager.cancel(pendingIntent);

        // Dismiss if showing
        sendNotificationUpdate(context, true, id);
    }

    /**
     * Collects every ID in the notifications table and starts the update service only when the
     * task id is among them, so tasks without a notification start no service. cancelNotification
     * always passes isRemoving as true, and it travels as extra_remove.
     */
    private void sendNotificationUpdate(Context context, boolean isRemoving, int id) {
        List<Integer> idList = new ArrayList<>();
        String[] projections = {"ID"};
        Cursor cursor = database.queryNotifications(projections, null);
        if (cursor != null) {
            cursor.moveToFirst();
            // The loop runs getCount() times after moveToFirst, reading one ID per row; an empty
            // table adds nothing.
            for (int i = 0; i < cursor.getCount(); i++) {
                idList.add(cursor.getInt(0));
                cursor.moveToNext();
            }
            cursor.close();
        }
        database.close();
        // Start updateService to update notification
        if (idList.contains(id)) {
            Intent notificationIntent = new Intent(context, NotificationService.class);
            notificationIntent.putExtra("extra_type", "update");
            notificationIntent.putExtra("extra_remove", isRemoving);
            notificationIntent.putExtra("extra_id", id);
            context.startService(notificationIntent);
        }
    }

    /**
     * Writes the status to the task row. When the checked-to-bottom preference is on and
     * pref_key_sort is 0 or 1, it also sets SERIAL one past the current maximum so the task sorts
     * last; for example, a maximum of 7 gives SERIAL 8.
     */
    public void setTaskStatus(Context context, int id, String status) {
        ContentValues values;
        // Checking task
        values = new ContentValues();
        values.put("STATUS", status);
        String selection = "TASKID = " + id;
        database.updateTask(values, selection);

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultSharedPreferences.getBoolean("pref_key_checkedbottom", false)) {
            if (defaultSharedPreferences.getInt("pref_key_sort", 0) <= 1) {
                // values still holds STATUS, so this second update writes both columns. The serial
                // is read from getMaxSerial before this row's serial changes.
                values.put("SERIAL", database.getMaxSerial() + 1);
                selection = "TASKID = " + id;
                database.updateTask(values, selection);
            }
        }
    }
}
