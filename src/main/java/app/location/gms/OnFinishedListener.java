/*
 * No-argument callback that CompletionStatusCallback invokes from zzc.
 */
package app.location.gms;

public interface OnFinishedListener {

    void onFinished();
}
