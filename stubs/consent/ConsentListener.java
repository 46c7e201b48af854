// Adapter: consent.ConsentListener is the consent SDK's ConsentForm.OnConsentFormDismissedListener
// (served by the stand-in in com/google/android/ump) under the name the first commit calls it by:
// onConsentFinished is onConsentFormDismissed, its FormError seen as a consent.ConsentError.
package consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public interface ConsentListener extends ConsentForm.OnConsentFormDismissedListener {
    void onConsentFinished(ConsentError consentError);

    @Override
    default void onConsentFormDismissed(FormError formError) { onConsentFinished(formError == null ? null : new ConsentError(formError)); }
}
