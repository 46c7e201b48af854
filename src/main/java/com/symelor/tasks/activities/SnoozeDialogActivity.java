/*
 * Shows a themed snooze dialog for task reminders. onCreate applies the saved theme and loads the
 * title of the first pending notification, or a generic 'snooze all' text when the intent asks for
 * several tasks, then wires up the buttons. Duration buttons only record snoozeMinutes and mark
 * one button as pressed. The snooze button then reads every ID from the notification table and
 * either re-arms a NotificationService alarm per task or, for the 0 sentinel, moves each task's
 * due date to tomorrow. Afterwards the notification rows and all shown notifications are cleared,
 * and a circular reveal announces the result before the activity finishes.
 */
package com.symelor.tasks.activities;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symelor.tasks.R;
import com.symelor.tasks.database.TaskDatabase;
import com.symelor.tasks.services.NotificationService;
import com.symelor.tasks.widgetprovider.MainAppWidgetProvider;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as its own click listener for all ten buttons, so every click goes through onClick, and the
 * fields below carry the selection into snooze.
 */
public class SnoozeDialogActivity extends Activity implements View.OnClickListener {

    /**
     * Shared by loadTaskTitle and snooze; each closes it after reading, and snooze keeps querying
     * and updating through this same object afterwards.
     */
    private TaskDatabase database;
    /**
     * Result label that showSnoozedMessage fills in and makes visible; its background is colored
     * per theme in setupViews.
     */
    private TextView snoozedText;
    private String taskTitle;
    /**
     * theme is the preference index 0 to 7, where even values use dark styles. snoozeMinutes
     * starts at 15 to match the button marked pressed in setupViews, and 0 stands for 'until the
     * next day'. taskId stays 0 when no notification row exists.
     */
    private int theme = 1, taskId, snoozeMinutes = 15;
    /**
     * Read from the extra_multipleTasks intent extra; false when there are no extras or the key is
     * absent.
     */
    private boolean multipleTasks = false;
    private Resources resources;
    /**
     * Rebuilt from the notification table by loadTaskTitle and again by snooze, so the IDs snoozed
     * are the ones present at click time, not at dialog start.
     */
    private ArrayList<Integer> taskIds;
    /**
     * Nine duration buttons plus the confirm button; all are bound in setupViews and must be set
     * before updateButtonBackgrounds or onClick runs.
     */
    private Button fiveMinButton;
    private Button tenMinButton;
    private Button fifteenMinButton;
    private Button twentyMinButton;
    private Button thirtyMinButton;
    private Button oneHourButton;
    private Button twoHoursButton;
    private Button fiveHoursButton;
    private Button nextDayButton;
    private Button snoozeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created first because loadTaskTitle reads through it later in this method.
        database = new TaskDatabase(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        resources = getResources();
        // The theme preference is stored as a string; Integer.valueOf throws NumberFormatException
        // if it isn't numeric, and a number outside 0 to 7 matches no case in applyTheme or
        // setupViews.
        theme = Integer.valueOf(prefs.getString("pref_key_theme", "1"));
        // setTheme has to run before super.onCreate and setContentView so the dialog style is in
        // place when the layout inflates.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_snooze);

        // Get extras from intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            multipleTasks = extras.getBoolean("extra_multipleTasks");
        }

        // If it is about multiple tasks: show the 'snooze all due' text
        // Otherwise, load and display task title
        if (multipleTasks) {
            // No database read happens in this case, so taskId keeps its default and taskIds stays
            // unset until snooze builds it.
            taskTitle = resources.getString(R.string.snooze_all_due);
        } else {
            loadTaskTitle();
        }
        // Must run after the title is known, since it writes taskTitle into the view.
        setupViews();
    }

    @Override
    public void onClick(View v) {
        // Duration buttons only store the choice; nothing is scheduled until btnSnooze is clicked.
        switch (v.getId()) {
            case R.id.btnSnooze:
                Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // A 30 ms haptic tick before snoozing.
                vib.vibrate(30);
                // Passes the field, so the message switch in snooze sees the same value; with no
                // duration click this is the default 15.
                snooze(snoozeMinutes);
                break;
            case R.id.btn5mins:
                snoozeMinutes = 5;
                // Resets all nine buttons to their state lists first, so the pressed drawable set
                // below marks only the current choice.
                updateButtonBackgrounds();
                // Picks the light pressed drawable for every theme except the dark 0, 2, 4 and 6.
                if (theme != 0 && theme != 2
                        && theme != 4 && theme != 6) {
                    fiveMinButton.setBackgroundResource(R.drawable.ic_snooze_button_light_pressed);
                } else {
                    fiveMinButton.setBackgroundResource(R.drawable.ic_snooze_button_dark_pressed);
                }
                break;
            case R.id.btn10mins:
                snoozeMinutes = 10;
                updateButtonBackgrounds();
                if (theme != 0 && theme != 2
                        && theme != 4 && theme != 6) {
                    tenMinButton.setBackgroundResource(R.drawable.ic_snooze_button_light_pressed);
                } else {
                    tenMinButton.setBackgroundResource(R.drawable.ic_snooze_button_dark_pressed);
                }
                break;
            case R.id.btn15mins:
                snoozeMinutes = 15;
                updateButtonBackgrounds();
                if (theme != 0 && theme != 2
                        && theme != 4 && theme != 6) {
                    fifteenMinButton.setBackgroundResource(R.drawable.ic_snooze_button_light_pressed);
                } else {
                    fifteenMinButton.setBackgroundResource(R.drawable.ic_snooze_button_dark_pressed);
                }
                break;
            case R.id.btn20mins:
                snoozeMinutes = 20;
                updateButtonBackgrounds();
                if (theme != 0 && theme != 2
                        && theme != 4 && theme != 6) {
                    twentyMinButton.setBackgroundResource(R.drawable.ic_snooze_button_light_pressed);
                } else {
                    twentyMinButton.setBackgroundResource(R.drawable.ic_snooze_button_dark_pressed);
                }
                break;
            case R.id.btn30mins:
                snoozeMinutes = 30;
                updateButtonBackgrounds();
                if (theme != 0 && theme != 2
                        && theme != 4 && theme != 6) {
                    thirtyMinButton.setBackgroundResource(R.drawable.ic_snooze_button_light_pressed);
                } else {
                    thirtyMinButton.setBackgroundResource(R.drawable.ic_snooze_button_dark_pressed);
                }
                break;
            case R.id.btn1hour:
                snoozeMinutes = 60;
                updateButtonBackgrounds();
                if (theme != 0 && theme != 2
                        && theme != 4 && theme != 6) {
                    oneHourButton.setBackgroundResource(R.drawable.ic_snooze_button_light_pressed);
                } else {
                    oneHourButton.setBackgroundResource(R.drawable.ic_snooze_button_dark_pressed);
                }
                break;
            case R.id.btn2hours:
                snoozeMinutes = 120;
                updateButtonBackgrounds();
                if (theme != 0 && theme != 2
                        && theme != 4 && theme != 6) {
                    twoHoursButton.setBackgroundResource(R.drawable.ic_snooze_button_light_pressed);
                } else {
                    twoHoursButton.setBackgroundResource(R.drawable.ic_snooze_button_dark_pressed);
                }
                break;
            case R.id.btn5hours:
                snoozeMinutes = 300;
                updateButtonBackgrounds();
                if (theme != 0 && theme != 2
                        && theme != 4 && theme != 6) {
                    fiveHoursButton.setBackgroundResource(R.drawable.ic_snooze_button_light_pressed);
                } else {
                    fiveHoursButton.setBackgroundResource(R.drawable.ic_snooze_button_dark_pressed);
                }
                break;
            case R.id.btnNextDay:
                // 0 is the sentinel snooze uses to move tasks to tomorrow instead of setting an
                // alarm.
                snoozeMinutes = 0;
                updateButtonBackgrounds();
                if (theme != 0 && theme != 2
                        && theme != 4 && theme != 6) {
                    nextDayButton.setBackgroundResource(R.drawable.ic_snooze_button_light_pressed);
                } else {
                    nextDayButton.setBackgroundResource(R.drawable.ic_snooze_button_dark_pressed);
                }
                break;
        }
    }

    /**
     * Maps even theme indices to the dark dialog style and odd ones to the light style; any other
     * value calls no setTheme at all.
     */
    private void applyTheme() {
        switch (theme) {
            case 0:
                setTheme(R.style.DialogActivityDark);
                break;
            case 1:
                setTheme(R.style.DialogActivityLight);
                break;
            case 2:
                setTheme(R.style.DialogActivityDark);
                break;
            case 3:
                setTheme(R.style.DialogActivityLight);
                break;
            case 4:
                setTheme(R.style.DialogActivityDark);
                break;
            case 5:
                setTheme(R.style.DialogActivityLight);
                break;
            case 6:
                setTheme(R.style.DialogActivityDark);
                break;
            case 7:
                setTheme(R.style.DialogActivityLight);
                break;
        }
    }

    /**
     * Takes the first ID in the notification table as the task to name in the dialog. With an
     * empty table taskId stays 0, the query runs with TASKID=0, and taskTitle is set only if such
     * a row exists, otherwise it remains null.
     */
    private void loadTaskTitle() {
        taskIds = new ArrayList<>();

        // Load task IDs from database
        String[] column = new String[]{"ID"};
        Cursor c;
        c = database.queryNotifications(column, null);
        if (c != null) {
            // Rows are walked by count, so an empty cursor adds nothing even though moveToFirst
            // returned false.
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                taskIds.add(c.getInt(0));
                c.moveToNext();
            }
            c.close();
        }

        // Get the first ID, if exists
        if (taskIds.size() != 0) {
            // Only the first ID is used here; the other pending tasks are still snoozed later but
            // not named.
            taskId = taskIds.get(0);
        }

        // Get task title from the first ID
        column = new String[]{"TITLE"};
        // The ID is an int concatenated into the where clause, e.g. TASKID=7.
        String where = "TASKID=" + taskId;
        c = database.queryTasks(column, where, null, null, null, null);
        if (c != null) {
            // Reads the first row only if a task with that ID exists; otherwise no title is shown.
            if (c.moveToFirst()) {
                taskTitle = c.getString(0);
            }
            c.close();
        }
        database.close();
    }

    /**
     * Binds the views, registers this activity as the listener for every button, then applies
     * theme colors.
     */
    private void setupViews() {
        // Show task title in TextView
        TextView tvTitle = (TextView) findViewById(R.id.tvTask);
        tvTitle.setText(taskTitle);
        snoozedText = (TextView) findViewById(R.id.snoozed);

        // Find all buttons
        fiveMinButton = (Button) findViewById(R.id.btn5mins);
        tenMinButton = (Button) findViewById(R.id.btn10mins);
        fifteenMinButton = (Button) findViewById(R.id.btn15mins);
        twentyMinButton = (Button) findViewById(R.id.btn20mins);
        thirtyMinButton = (Button) findViewById(R.id.btn30mins);
        oneHourButton = (Button) findViewById(R.id.btn1hour);
        twoHoursButton = (Button) findViewById(R.id.btn2hours);
        fiveHoursButton = (Button) findViewById(R.id.btn5hours);
        nextDayButton = (Button) findViewById(R.id.btnNextDay);
        snoozeButton = (Button) findViewById(R.id.btnSnooze);

        // Add click listeners to buttons
        fiveMinButton.setOnClickListener(this);
        tenMinButton.setOnClickListener(this);
        fifteenMinButton.setOnClickListener(this);
        twentyMinButton.setOnClickListener(this);
        thirtyMinButton.setOnClickListener(this);
        oneHourButton.setOnClickListener(this);
        twoHoursButton.setOnClickListener(this);
        fiveHoursButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        snoozeButton.setOnClickListener(this);

        // Gives every duration button the theme's state list before the switch below overrides the
        // 15-minute one to look pressed, matching the default snoozeMinutes.
        updateButtonBackgrounds();

        // Themes 0 and 1 only color the result label blue; 2 to 7 also tint the snooze button text
        // and the title background with the same accent, in pairs of red, green and purple. Values
        // outside 0 to 7 skip all of this.
        switch (theme) {
            case 0:
                snoozedText.setBackgroundColor(resources.getColor(R.color.accent_material_blue));
                fifteenMinButton.setBackgroundResource(R.drawable.ic_snooze_button_dark_pressed);
                break;
            case 1:
                snoozedText.setBackgroundColor(resources.getColor(R.color.accent_material_blue));
                fifteenMinButton.setBackgroundResource(R.drawable.ic_snooze_button_light_pressed);
                break;
            case 2:
                snoozedText.setBackgroundColor(resources.getColor(R.color.accent_material_red));
                fifteenMinButton.setBackgroundResource(R.drawable.ic_snooze_button_dark_pressed);
                snoozeButton.setTextColor(resources.getColor(R.color.accent_material_red));
                tvTitle.setBackgroundColor(resources.getColor(R.color.accent_material_red));
                break;
            case 3:
                snoozedText.setBackgroundColor(resources.getColor(R.color.accent_material_red));
                fifteenMinButton.setBackgroundResource(R.drawable.ic_snooze_button_light_pressed);
                snoozeButton.setTextColor(resources.getColor(R.color.accent_material_red));
                tvTitle.setBackgroundColor(resources.getColor(R.color.accent_material_red));
                break;
            case 4:
                snoozedText.setBackgroundColor(resources.getColor(R.color.accent_material_green));
                fifteenMinButton.setBackgroundResource(R.drawable.ic_snooze_button_dark_pressed);
                snoozeButton.setTextColor(resources.getColor(R.color.accent_material_green));
                tvTitle.setBackgroundColor(resources.getColor(R.color.accent_material_green));
                break;
            case 5:
                snoozedText.setBackgroundColor(resources.getColor(R.color.accent_material_green));
                fifteenMinButton.setBackgroundResource(R.drawable.ic_snooze_button_light_pressed);
                snoozeButton.setTextColor(resources.getColor(R.color.accent_material_green));
                tvTitle.setBackgroundColor(resources.getColor(R.color.accent_material_green));
                break;
            case 6:
                snoozedText.setBackgroundColor(resources.getColor(R.color.accent_material_purple));
                fifteenMinButton.setBackgroundResource(R.drawable.ic_snooze_button_dark_pressed);
                snoozeButton.setTextColor(resources.getColor(R.color.accent_material_purple));
                tvTitle.setBackgroundColor(resources.getColor(R.color.accent_material_purple));
                break;
            case 7:
                snoozedText.setBackgroundColor(resources.getColor(R.color.accent_material_purple));
                fifteenMinButton.setBackgroundResource(R.drawable.ic_snooze_button_light_pressed);
                snoozeButton.setTextColor(resources.getColor(R.color.accent_material_purple));
                tvTitle.setBackgroundColor(resources.getColor(R.color.accent_material_purple));
                break;
        }
    }

    /**
     * Even theme indices get the dark state list and everything else, including out-of-range
     * values, the light one; only the nine duration buttons are touched, not btnSnooze.
     */
    private void updateButtonBackgrounds() {
        if (theme == 0 || theme == 2 || theme == 4
                || theme == 6) {
            fiveMinButton.setBackgroundResource(R.drawable.statelist_btn_snooze_dark);
            tenMinButton.setBackgroundResource(R.drawable.statelist_btn_snooze_dark);
            fifteenMinButton.setBackgroundResource(R.drawable.statelist_btn_snooze_dark);
            twentyMinButton.setBackgroundResource(R.drawable.statelist_btn_snooze_dark);
            thirtyMinButton.setBackgroundResource(R.drawable.statelist_btn_snooze_dark);
            oneHourButton.setBackgroundResource(R.drawable.statelist_btn_snooze_dark);
            twoHoursButton.setBackgroundResource(R.drawable.statelist_btn_snooze_dark);
            fiveHoursButton.setBackgroundResource(R.drawable.statelist_btn_snooze_dark);
            nextDayButton.setBackgroundResource(R.drawable.statelist_btn_snooze_dark);
        } else {
            fiveMinButton.setBackgroundResource(R.drawable.statelist_btn_snooze_light);
            tenMinButton.setBackgroundResource(R.drawable.statelist_btn_snooze_light);
            fifteenMinButton.setBackgroundResource(R.drawable.statelist_btn_snooze_light);
            twentyMinButton.setBackgroundResource(R.drawable.statelist_btn_snooze_light);
            thirtyMinButton.setBackgroundResource(R.drawable.statelist_btn_snooze_light);
            oneHourButton.setBackgroundResource(R.drawable.statelist_btn_snooze_light);
            twoHoursButton.setBackgroundResource(R.drawable.statelist_btn_snooze_light);
            fiveHoursButton.setBackgroundResource(R.drawable.statelist_btn_snooze_light);
            nextDayButton.setBackgroundResource(R.drawable.statelist_btn_snooze_light);
        }
    }

    /**
     * Snoozes every task that currently has a row in the notification table, whatever the dialog
     * showed, then clears those rows and all notifications and shows the result.
     */
    private void snooze(int minutes) {
        String snoozedMessage;

        // Load IDs of all tasks from database
        taskIds = new ArrayList<>();
        String[] column = new String[]{"ID"};
        // Read again here rather than reusing loadTaskTitle's list, which is never built when
        // multipleTasks is set.
        Cursor c = database.queryNotifications(column, null);
        if (c != null) {
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                taskIds.add(c.getInt(0));
                c.moveToNext();
            }
            c.close();
        }
        database.close();

        // If the selected snooze time is 0, snooze the tasks until the next day
        if (snoozeMinutes == 0) {
            if (taskIds.size() != 0) {
                for (int j = 0; j < taskIds.size(); j++) {
                    long tpMillis = 0;

                    // Get TIMEPICKERMILLIS
                    column = new String[]{"TIMEPICKERMILLIS"};
                    String where = "TASKID = " + taskIds.get(j);
                    // Reads the task's stored TIMEPICKERMILLIS; if no row comes back, tpMillis
                    // stays 0 and the reminder lands exactly at tomorrow's midnight.
                    c = database.queryTasks(column, where, null, null, null, null);
                    if (c != null) {
                        c.moveToFirst();
                        for (int i = 0; i < c.getCount(); i++) {
                            tpMillis = c.getLong(0);
                        }
                        c.close();
                    }
                    database.close();

                    // Calculate the new values for date and reminder time
                    Calendar cal = Calendar.getInstance();
                    // Calendar is lenient by default, so day + 1 rolls over month and year ends;
                    // this five-argument set also zeroes hour and minute, and the next two lines
                    // clear seconds and millis, giving local midnight at the start of tomorrow.
                    cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH) + 1, 0, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    long datepickerMillis = cal.getTimeInMillis();
                    // The new reminder is tomorrow's midnight plus the stored time-picker value;
                    // for example a stored 32,400,000 lands 9 hours after that midnight.
                    long reminderMillis = tpMillis + datepickerMillis;

                    String date, month, day;
                    date = String.valueOf(cal.get(Calendar.YEAR));
                    month = String.valueOf(cal.get(Calendar.MONTH) + 1);
                    day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
                    // Calendar.MONTH is zero based, so indices below 9 become one-digit months
                    // after the +1 and get a leading zero: index 2 gives 03, index 10 gives 11.
                    if (cal.get(Calendar.MONTH) < 9) {
                        month = "0" + month;
                    }
                    if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
                        day = "0" + day;
                    }
                    // Produces a yyyy-MM-dd 00:00:00 string for DUEDATE.
                    date += "-" + month + "-" + day + " 00:00:00";

                    // Update the values in the database
                    ContentValues values = new ContentValues();
                    values.put("DUEDATE", date);
                    values.put("REMINDERMILLIS", reminderMillis);
                    values.put("DATEPICKERMILLIS", datepickerMillis);
                    String where2 = "TASKID = " + taskIds.get(j);
                    // This branch writes the new dates only; it registers no AlarmManager alarm.
                    database.updateTask(values, where2);
                }
            }

            // Update home screen widgets
            updateWidgets();
        } else {
            // Calculate the reminder time in milliseconds
            long currentTime = System.currentTimeMillis();
            // minutes is at most 300, so the int product stays small: 15 minutes gives 900,000 ms
            // and 300 gives 18,000,000 before widening to long.
            long tts = minutes * 60 * 1000;
            long snoozeTime = currentTime + tts;

            // Set a new alarm for each task that is due
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (taskIds.size() != 0) {
                for (int i = 0; i < taskIds.size(); i++) {
                    Intent intent = new Intent(getApplicationContext(), NotificationService.class);
                    intent.putExtra("extra_type", "create");
                    intent.putExtra("extra_id", taskIds.get(i));
                    // Using the task ID as request code gives each task its own PendingIntent;
                    // requesting the same ID again returns the matching one, so the alarm replaces
                    // an earlier alarm for that task instead of adding another.
                    PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), taskIds.get(i), intent, 0);
                    // From Android 6.0 setAndAllowWhileIdle lets the wake-up alarm fire while the
                    // device is dozing; older versions use plain set.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        am.set(AlarmManager.RTC_WAKEUP, snoozeTime, pendingIntent);
                    } else {
                        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, snoozeTime, pendingIntent);
                    }
                }
            }
        }
        // Clearing the list and the notification rows means the tasks just handled are no longer
        // returned by the next query of that table.
        taskIds.clear();
        database.deleteNotifications();

        // Cancel all notifications
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Dismisses every notification this app has posted, not just the ones for these tasks.
        nm.cancelAll();

        // Construct the final string to display as the snooze message
        switch (minutes) {
            // 0 is worded as tomorrow and 60, 120 and 300 in hours; the remaining choices 5, 10,
            // 15, 20 and 30 fall to the default, e.g. 20 gives the snoozed text followed by 20 and
            // the minutes string.
            case 0:
                snoozedMessage = resources.getString(R.string.tasks_snoozed) + " " + resources.getString(R.string.tomorrow);
                break;
            case 60:
                snoozedMessage = resources.getString(R.string.tasks_snoozed) + " 1 " + resources.getString(R.string.hour);
                break;
            case 120:
                snoozedMessage = resources.getString(R.string.tasks_snoozed) + " 2 " + resources.getString(R.string.hours);
                break;
            case 300:
                snoozedMessage = resources.getString(R.string.tasks_snoozed) + " 5 " + resources.getString(R.string.hours);
                break;
            default:
                snoozedMessage = resources.getString(R.string.tasks_snoozed) + " " + minutes + " " + resources.getString(R.string.minutes);
        }

        // Display message and close the activity
        showSnoozedMessage(snoozedMessage);
    }

    /**
     * Centers a circular reveal of the result label on the snooze button's horizontal middle and
     * the button bar's vertical middle; the radius is the label's larger side, e.g. 600 by 200
     * gives 600. After the 700 ms reveal ends, a further 400 ms passes before finish closes the
     * dialog.
     */
    private void showSnoozedMessage(String snoozedMessage) {
        LinearLayout ll = (LinearLayout) findViewById(R.id.buttonBar);
        snoozedText.setText(snoozedMessage);
        int cx = (snoozeButton.getLeft() + snoozeButton.getRight()) / 2;
        int cy = (ll.getTop() + ll.getBottom()) / 2;
        int finalRadius = Math.max(snoozedText.getWidth(), snoozedText.getHeight());
        Animator anim = ViewAnimationUtils.createCircularReveal(snoozedText, cx, cy, 0, finalRadius);
        snoozedText.setVisibility(View.VISIBLE);
        anim.setDuration(700);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // runOnUiThread runs the Runnable at once when already on the UI thread, and the
                // Handler created inside binds to that thread's looper, so finish runs there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 400);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        anim.start();
    }

    /**
     * Asks for a full redraw of every placed home-screen widget by calling onUpdate directly on a
     * new provider instance; does nothing when none are placed.
     */
    private void updateWidgets() {
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        int[] ids = manager.getAppWidgetIds(new ComponentName(this, MainAppWidgetProvider.class));
        if (ids.length > 0) {
            MainAppWidgetProvider provider = new MainAppWidgetProvider();
            provider.onUpdate(this, manager, ids);
        }
    }
}
