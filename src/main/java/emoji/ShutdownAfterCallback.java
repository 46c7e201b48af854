/*
 * Wraps a metadata loader callback so that its executor is released after the single load outcome,
 * whichever outcome it is.
 */
package emoji;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import java.util.concurrent.ThreadPoolExecutor;

// Forwards to the wrapped callback and shuts the executor down once it has been called.
public final class ShutdownAfterCallback extends EmojiCompat.MetadataRepoLoaderCallback {
    public final EmojiCompat.MetadataRepoLoaderCallback delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(EmojiCompat.MetadataRepoLoaderCallback delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onFailed(Throwable th) {
        try {
            this.delegate.onFailed(th);
        } finally {
            // Shutdown runs in finally, so the executor stops even when the delegate throws; tasks
            // already queued still finish, because shutdown refuses only new ones.
            this.executor.shutdown();
        }
    }

    @Override
    public final void onLoaded(MetadataRepo result) {
        try {
            this.delegate.onLoaded(result);
        } finally {
            this.executor.shutdown();
        }
    }
}
