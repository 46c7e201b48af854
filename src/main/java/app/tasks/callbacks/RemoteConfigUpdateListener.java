/*
 * Listens for remote config updates, ignoring the updates themselves and logging failures with
 * their error code under the tag "log".
 */
package app.tasks.callbacks;

import android.util.Log;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public final class RemoteConfigUpdateListener implements ConfigUpdateListener {
    public final int variant;
    public final Object remoteConfig;

    /**
     * Variant 0 only logs errors; no other variant is used.
     */
    public RemoteConfigUpdateListener(Object remoteConfig, int variant) {
        this.variant = variant;
        this.remoteConfig = remoteConfig;
    }

    /**
     * Update events are received and dropped.
     */
    @Override
    public final void onUpdate(ConfigUpdate update) {
    }

    @Override
    public final void onError(FirebaseRemoteConfigException error) {
        // Any variant other than 0 drops errors without logging them.
        switch (variant) {
            case 0:
                Log.w("log", "Remote config update error with code: "
                        .concat(String.valueOf(error.getCode())), error);
                break;
        }
    }
}
