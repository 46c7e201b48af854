package app.premium;

import android.util.Log;

import consent.ConsentError;
import consent.ConsentListener;

public final class ConsentErrorLogger implements ConsentListener
{
    @Override
    public final void onConsentFinished(final ConsentError consentError) {
        // A null error means success and is not logged.
        if (consentError != null) {
            Log.e("log", consentError.message.toString());
        }
    }
}
