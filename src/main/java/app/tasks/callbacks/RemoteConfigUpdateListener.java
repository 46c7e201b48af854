package app.tasks.callbacks;

import android.util.Log;

import config.ConfigException;
import config.ConfigUpdateListener;

import configclient.RemoteConfigManager;

import text.StringUtils;

public final class RemoteConfigUpdateListener implements ConfigUpdateListener {
    public final int variant;
    public final Object listener;

    /**
     * Variant 0 only logs. Any other variant needs a RemoteConfigManager as provider, or onError
     * throws ClassCastException.
     */
    public RemoteConfigUpdateListener(Object provider, int variant) {
        this.variant = variant;
        this.listener = provider;
    }

    public final void onError(ConfigException error) {
        switch (variant) {
            case 0:
                Log.w("log", "Remote config update error with code: "
                        .concat(StringUtils.codeToString(error.code)), error);
                break;
            default:
                // Flag the manager as failed, then hand the error on to it.
                synchronized (((RemoteConfigManager)listener)) {
                    ((RemoteConfigManager)listener).hasError = true;
                }
                ((RemoteConfigManager)listener).handleError(error);
        }
    }
}
