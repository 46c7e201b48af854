/*
 * Caps a LinkedHashMap at config.a entries, logging each evicted key with its value's zzb as a
 * Pair in config.f, under a lock on config.
 */
package app.ads.signal;

import android.util.Pair;

import com.google.android.gms.ads.nonagon.signalgeneration.zzu;
import com.google.android.gms.ads.nonagon.signalgeneration.zzv;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EvictingUrlMap extends LinkedHashMap {
    public final zzv config;

    public EvictingUrlMap(zzv config) {
        this.config = config;
    }

    public final boolean removeEldestEntry(Map.Entry entry) {
        synchronized (this.config) {
            int size = size();
            zzv owner = this.config;
            // With a = 2, the third put gives size 3, so the eldest entry is logged and removed.
            if (size <= owner.a) {
                return false;
            }
            // Remember the evicted entry before it is dropped
            owner.f.add(new Pair((String) entry.getKey(), ((zzu) entry.getValue()).zzb));
            return size() > this.config.a;
        }
    }
}
