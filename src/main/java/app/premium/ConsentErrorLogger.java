/*
 * Consent-form dismissal listener that only logs an error's message; a null error, meaning
 * success, does nothing.
 */
package app.premium;

import android.util.Log;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentForm;

public final class ConsentErrorLogger implements ConsentForm.OnConsentFormDismissedListener
{
    @Override
    public final void onConsentFormDismissed(final FormError consentError) {
        if (consentError != null) {
            Log.e("log", consentError.getMessage().toString());
        }
    }
}
