// Adapter: consent.ConsentError is the consent SDK's FormError (served by the stand-in in
// com/google/android/ump) under the name the first commit calls it by; a wrapper whose fields are the
// error's code and message.
package consent;

import com.google.android.ump.FormError;

public final class ConsentError {
    public final int errorCode;
    public final String message;

    public ConsentError(FormError formError) {
        errorCode = formError.getErrorCode();
        message = formError.getMessage();
    }
}
