/*
 * Handles the outcome of an asynchronous step and reports it to a zzbtt callback: a failure goes
 * out as an "Internal error" message through zze, a success as the URI list through zzf. After a
 * successful report, if the generator's flag for the mode (B for mode 0, C otherwise) or
 * forceNotify is set, each URI is considered for the pinger A. Matches against the mode's field
 * pair are rewritten through zzau.k with K and "1"; others are sent as is only when the zzhm flag
 * is on. Any RemoteException from the callback is logged and ends the call.
 */
package app.ads.signal;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbe;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.internal.ads.zzbcl;
import com.google.android.gms.internal.ads.zzbtt;
import com.google.android.gms.internal.ads.zzfja;
import com.google.android.gms.internal.ads.zzgcd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UriResultConsumer implements zzgcd {
    public final int mode;
    public final zzbtt callback;
    public final boolean forceNotify;
    public final zzau signalGenerator;

    public UriResultConsumer(zzau signalGenerator, zzbtt callback, boolean forceNotify, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.forceNotify = forceNotify;
        this.signalGenerator = signalGenerator;
    }

    public final void zza(Throwable throwable) {
        int mode = this.mode;
        zzbtt callback = this.callback;
        // Both modes send the same text; a throwable with a null message yields "Internal error:
        // null" through string concatenation.
        switch (mode) {
            case 0:
                try {
                    callback.zze("Internal error: " + throwable.getMessage());
                    return;
                } catch (RemoteException e) {
                    zzo.zzh("", e);
                    return;
                }
            default:
                try {
                    callback.zze("Internal error: " + throwable.getMessage());
                    return;
                } catch (RemoteException e) {
                    zzo.zzh("", e);
                    return;
                }
        }
    }

    public final void zzb(Object result) {
        int mode = this.mode;
        boolean forceNotify = this.forceNotify;
        zzbtt callback = this.callback;
        zzau signalGenerator = this.signalGenerator;
        // Mode 0 matches URIs against N/O, any other mode against L/M and counts a match first
        switch (mode) {
            case 0:
                // Mode 0 needs an ArrayList result; any other List type fails this cast with a
                // ClassCastException, which the RemoteException handler does not catch.
                ArrayList arrayList = (ArrayList) result;
                try {
                    callback.zzf(arrayList);
                    // Because zzf runs first inside the same try, a RemoteException from it skips
                    // all pings.
                    if (signalGenerator.B || forceNotify) {
                        Iterator iterator = arrayList.iterator();
                        while (iterator.hasNext()) {
                            Uri uri = (Uri) iterator.next();
                            boolean matched = zzau.j(uri, signalGenerator.N, signalGenerator.O);
                            zzfja pinger = signalGenerator.A;
                            if (matched) {
                                Uri taggedUri = zzau.k(uri, signalGenerator.K, "1");
                                pinger.zzd(taggedUri.toString(), null, null);
                            } else if (((Boolean) zzbe.zzc().zza(zzbcl.zzhm)).booleanValue()) {
                                pinger.zzd(uri.toString(), null, null);
                            }
                        }
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    zzo.zzh("", e);
                    return;
                }
            default:
                List list = (List) result;
                try {
                    // The break caps the H increment at one per result, so a list with three
                    // matching URIs still adds 1.
                    for (Uri uri : (List<Uri>) list) {
                        if (zzau.j(uri, signalGenerator.L, signalGenerator.M)) {
                            // Counting happens before zzf, so a match is counted even when the
                            // callback then throws.
                            signalGenerator.H.getAndIncrement();
                            break;
                        }
                    }
                    callback.zzf(list);
                    // Matches are checked a second time here against the same L/M pair,
                    // independent of the counting loop above.
                    if (signalGenerator.C || forceNotify) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Uri uri = (Uri) iterator.next();
                            boolean matched = zzau.j(uri, signalGenerator.L, signalGenerator.M);
                            zzfja pinger = signalGenerator.A;
                            if (matched) {
                                Uri taggedUri = zzau.k(uri, signalGenerator.K, "1");
                                pinger.zzd(taggedUri.toString(), null, null);
                            } else if (((Boolean) zzbe.zzc().zza(zzbcl.zzhm)).booleanValue()) {
                                pinger.zzd(uri.toString(), null, null);
                            }
                        }
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    zzo.zzh("", e);
                    return;
                }
        }
    }
}
