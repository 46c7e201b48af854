/*
 * Turns a location-settings outcome into a Task. A failure becomes ApiException, and a
 * LocationSettingsResult is sorted by its status into a response, a resolvable exception or a
 * plain ApiException.
 */
package app.location.gms;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationSettingsResultHolder implements BaseImplementation.ResultHolder {

    public final TaskCompletionSource taskSource;

    public LocationSettingsResultHolder(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void setFailedResult(Status status) {
        taskSource.setException(new ApiException(status));
    }

    @Override
    public final void setResult(Object result) {
        LocationSettingsResult locationResult = (LocationSettingsResult) result;
        Status status = locationResult.getStatus();
        // Success is checked first, so a successful status never yields a ResolvableApiException,
        // even when it carries a resolution.
        if (status.isSuccess()) {
            taskSource.setResult(new LocationSettingsResponse(locationResult));
        } else if (status.hasResolution()) {
            taskSource.setException(new ResolvableApiException(status));
        } else {
            taskSource.setException(new ApiException(status));
        }
    }
}
