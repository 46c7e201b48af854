/*
 * Executor that routes each Runnable by an int kind fixed at construction; the target object is
 * cast to whatever type that kind expects.
 */
package app.executor;

import android.os.Handler;

import com.google.android.gms.measurement.internal.zzjq;

import auth.WrappedRunnable;

import handler.HandlerHolder;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor
{
    public final Object target;
    public final int kind;

    public SwitchingExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable command) {
        final Object target = this.target;

        // Kind 0 posts to the holder's Handler, and kind 1 gives an Executor the command wrapped
        // in WrappedRunnable. Any other kind goes to zzjq. A target that does not match its kind
        // throws ClassCastException.
        switch (kind) {
            case 0: ((Handler) ((HandlerHolder) target).handler).post(command); break;
            case 1: ((Executor) target).execute(new WrappedRunnable(command)); break;
            default: ((zzjq) target).zzl().zzb(command);
        }
    }
}
