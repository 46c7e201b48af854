package emoji;

import android.os.Trace;

public final class EmojiInitRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");

            // Does nothing when no EmojiCompat instance has been configured.
            if (EmojiCompatHolder.isConfigured()) {
                EmojiCompatHolder.get().load();
            }
        } finally {
            Trace.endSection();
        }
    }
}
