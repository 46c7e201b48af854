/*
 * Runs the given callback when a consent form is dismissed, whether or not an error came back. An
 * error is first logged as a warning in the form code: message, so code 3 with message X logs "3:
 * X".
 */
package app.premium;

import android.util.Log;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentForm;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener
{
    public final Function0 onConsentGathered;

    public ConsentCallback(Function0 onConsentGathered) {
        this.onConsentGathered = onConsentGathered;
    }

    @Override
    public final void onConsentFormDismissed(FormError consentError) {
        final Function0 function = this.onConsentGathered;
        Intrinsics.checkNotNullParameter(function, "$onConsentGathered");

        if (consentError != null) {
            final Object[] args = new Object[]{Integer.valueOf(consentError.getErrorCode()), consentError.getMessage()};
            final String format = String.format("%s: %s", Arrays.copyOf(args, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            Log.w("log", format);
        }

        // Invoked on both paths, so the caller goes on even when gathering consent failed.
        function.invoke();
    }
}
