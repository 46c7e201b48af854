package emoji;

import java.util.concurrent.ThreadPoolExecutor;

// Forwards to the wrapped callback and shuts the executor down once it has been called.
public final class ShutdownAfterCallback extends ce.v_2 {
    public final ce.v_2 delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(ce.v_2 delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void O0(Throwable th) {
        // The finally block shuts the executor even when the delegate throws; the exception still
        // reaches the caller.
        try {
            this.delegate.O0(th);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public final void P0(x5.h_2 result) {
        // Same rule for success.
        try {
            this.delegate.P0(result);
        } finally {
            this.executor.shutdown();
        }
    }
}
