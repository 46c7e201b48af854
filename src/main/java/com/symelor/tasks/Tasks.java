/*
 * Runs once when the application process starts. It turns crash-report collection on and saves
 * that choice. It starts DefaultListsCoroutine on the IO dispatcher, loads the default shared
 * preferences into prefs and applies the stored night mode. Last, it builds and registers the
 * reminders notification channel. prefs must be assigned before the theme and channel steps,
 * because both read it; the coroutine runs alongside these steps rather than before them.
 */
package com.symelor.tasks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;

import appcore.AppInstance;

import com.google.android.gms.tasks.TaskCompletionSource;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import crashcore.CollectionSettings;
import crashcore.CrashCore;

import crashreport.CrashReporter;

import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import android.preference.PreferenceManager;

import app.sync.tasks.TaskListDaoImpl;

import app.tasks.di.BaseTasksApplication;
import startup.DefaultListsCoroutine;

import androidx.appcompat.app.AppCompatDelegate;

public final class Tasks extends BaseTasksApplication {

    public TaskListDaoImpl taskListRepo;

    /**
     * Default shared preferences, assigned in onCreate; null until then.
     */
    public SharedPreferences prefs;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Turn on crash report collection
        Boolean enabled = Boolean.TRUE;
        // The settings object is shared with the crash reporter's own code, so every change below
        // happens while holding its lock.
        CrashCore core = CrashReporter.getInstance().core;
        CollectionSettings settings = core.collectionSettings;
        // Collection is forced on; since enabled is always non-null here, the manifest fallback
        // branch never runs and the stored flag is always written true.
        synchronized (settings) {
            if (enabled != null) {
                settings.setInManifest = false;
            }
            Boolean collectionEnabled;
            if (enabled != null) {
                collectionEnabled = enabled;
            } else {
                AppInstance app = settings.app;
                app.checkNotDeleted();
                collectionEnabled = settings.readManifestValue(app.context);
            }
            settings.collectionEnabled = collectionEnabled;
            SharedPreferences.Editor editor = settings.preferences.edit();
            if (enabled != null) {
                // Saving the flag makes the choice persist beyond this run; apply writes to disk
                // in the background.
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            editor.apply();
            // enabledTask acts as a gate that is completed at most once while collection is on.
            // taskResolved stops a second trySetResult call. If collection were turned off after
            // being resolved, a fresh unfinished source would replace it, so anyone waiting later
            // would block again.
            synchronized (settings.taskLock) {
                if (settings.isCollectionEnabled()) {
                    if (!settings.taskResolved) {
                        settings.enabledTask.trySetResult(null);
                        settings.taskResolved = true;
                    }
                } else if (settings.taskResolved) {
                    settings.enabledTask = new TaskCompletionSource<>();
                    settings.taskResolved = false;
                }
            }
        }

        // Launched in a new scope that no lifecycle owns, so onCreate does not wait for it and
        // nothing cancels it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DefaultListsCoroutine(this, null));

        // Same file that PreferenceManager.getDefaultSharedPreferences would open.
        prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);

        // Clear the preferences when a stored value has an unexpected type
        try {
            SharedPreferences prefs = this.prefs;
            Intrinsics.checkNotNull(prefs);
            // The result is thrown away; the read only checks the stored type. If pref_key_theme
            // held a String, getInt throws and every preference is wiped. apply updates the
            // in-memory map at once, so the reads below already see defaults: theme mode 2, the
            // resource channel id and the bundled sound.
            prefs.getInt("pref_key_theme", 100);
        } catch (ClassCastException e) {
            SharedPreferences prefs = this.prefs;
            Intrinsics.checkNotNull(prefs);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.apply();
        }

        // Theme mode 0 maps to MODE_NIGHT_NO, 1 to MODE_NIGHT_YES, and 2 (also the default when
        // unset) to MODE_NIGHT_FOLLOW_SYSTEM; any other stored value leaves the night mode
        // unchanged.
        final Integer themeMode = prefs != null ? prefs.getInt("pref_key_theme_mode", 2) : null;
        if (themeMode != null && themeMode == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (themeMode != null && themeMode == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (themeMode != null && themeMode == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }

        String id;
        if (prefs != null) {
            // A stored id takes precedence over the string-resource id.
            id = prefs.getString("reminders_notification_channel_id", getString(R.string.notif_channel_reminders_id));
        } else {
            id = null;
        }

        CharSequence name = getString(R.string.notif_channel_reminders);
        String description = getString(R.string.notif_channel_reminders_descrip);
        // High importance lets reminders make sound and show as heads-up notifications.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setDescription(description);

        channel.enableLights(true);
        channel.setLightColor(Color.argb(1, 255, 255, 255));

        // Create channel to show notifications and configure channel properties
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        Uri soundUri;
        Intrinsics.checkNotNull(prefs);
        // The fallback equals the compared value, so an unset pref_key_notif_sound also picks the
        // bundled tone. Only a different stored value switches to pref_key_custom_notif_sound. If
        // that key is also unset, the system default notification URI is used.
        if (Intrinsics.areEqual(prefs.getString("pref_key_notif_sound",
                getString(R.string.default_notification_sound)), getString(R.string.default_notification_sound))) {
            soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + getPackageName() + "/" + R.raw.version_alert_tone);
            Intrinsics.checkNotNull(soundUri);
        } else {
            Intrinsics.checkNotNull(prefs);
            soundUri = Uri.parse(prefs.getString("pref_key_custom_notif_sound",
                    Settings.System.DEFAULT_NOTIFICATION_URI.toString()));
            Intrinsics.checkNotNull(soundUri);
        }
        channel.setSound(soundUri, attributes);

        channel.enableVibration(true);
        // Values are alternating off and on durations in milliseconds, starting with a delay: wait
        // 200, buzz 100, repeated three times.
        channel.setVibrationPattern(new long[]{200, 100, 200, 100, 200, 100});
        // Public visibility shows the full notification content on the lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager notificationManager =
                getSystemService(NotificationManager.class);
        // Once a channel id exists, Android ignores later changes to its sound, vibration and
        // lights. These settings therefore apply only the first time this id is registered.
        notificationManager.createNotificationChannel(channel);
    }
}
