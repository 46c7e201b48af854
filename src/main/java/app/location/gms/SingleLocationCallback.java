/*
 * LocationCallback for a one-shot fix. The first delivered LocationResult completes the task with
 * its last location, and the callback then unregisters itself from the client.
 */
package app.location.gms;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SingleLocationCallback extends LocationCallback {

    public final FusedLocationProviderClient client;
    public final TaskCompletionSource source;

    public SingleLocationCallback(FusedLocationProviderClient client, TaskCompletionSource source) {
        this.client = client;
        this.source = source;
    }

    /**
     * Availability changes are ignored; the task settles only from a location result.
     */
    @Override
    public final void onLocationAvailability(LocationAvailability	locationAvailability) {
    }

    @Override
    public final void onLocationResult(LocationResult	result) {
        // trySetResult keeps only the first location, so results that arrive before removal takes
        // effect do not throw.
        source.trySetResult(result.getLastLocation());
        client.removeLocationUpdates(this);
    }
}
