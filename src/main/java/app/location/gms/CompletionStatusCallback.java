/*
 * A StatusResultCallback built through the one-argument (mode 1) path that also forwards each zzc
 * call to the stored OnFinishedListener.
 */
package app.location.gms;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CompletionStatusCallback extends StatusResultCallback {

    public final OnFinishedListener callback;

    public CompletionStatusCallback(TaskCompletionSource source, x5.h_2 callback) {
        super(source);
        this.callback = callback;
    }

    @Override
    public final void zzc() {
        callback.onFinished();
    }
}
