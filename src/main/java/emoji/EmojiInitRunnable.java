/*
 * Runs the EmojiCompat load inside a named trace section, and skips the load when EmojiCompat is
 * not configured.
 */
package emoji;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiInitRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");

            if (EmojiCompat.isConfigured()) {
                EmojiCompat.get().load();
            }
        } finally {
            Trace.endSection();
        }
    }
}
