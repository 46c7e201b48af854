/*
 * Fetches a token from an IBinder service and may throw auth or I/O exceptions.
 */
package app.auth;

import android.os.IBinder;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

public interface TokenFetcher {
    Object getToken(IBinder service) throws GoogleAuthException, IOException;
}
