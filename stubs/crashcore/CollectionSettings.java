// Stand-in for the crash reporter's collection settings (its internals, reached by Tasks.java under
// this name): whether crash reports may be collected, from the stored flag or else the manifest's
// "firebase_crashlytics_collection_enabled" meta-data, and a task that resolves while it is on.
package crashcore;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.TaskCompletionSource;

import appcore.AppInstance;

public final class CollectionSettings {
    public final AppInstance app;
    public final SharedPreferences preferences;
    public final Object taskLock = new Object();
    /**
     * Nothing in this stub ever completes this task.
     */
    public TaskCompletionSource<Void> enabledTask = new TaskCompletionSource<>();
    public boolean taskResolved;
    public boolean setInManifest;
    public Boolean collectionEnabled;

    public CollectionSettings(AppInstance app) {
        this.app = app;
        preferences = app.context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        collectionEnabled = preferences.contains("firebase_crashlytics_collection_enabled")
                ? Boolean.valueOf(preferences.getBoolean("firebase_crashlytics_collection_enabled", true))
                : readManifestValue(app.context);
    }

    /** The manifest's setting, or null when the manifest has none. */
    public Boolean readManifestValue(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey("firebase_crashlytics_collection_enabled")) {
                setInManifest = true;
                return info.metaData.getBoolean("firebase_crashlytics_collection_enabled");
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }

    /** Collection is on unless it was turned off; unset means on. */
    public synchronized boolean isCollectionEnabled() {
        // Unset gives true here, while the real reporter falls back to the app's data collection
        // default.
        return collectionEnabled == null || collectionEnabled;
    }
}
