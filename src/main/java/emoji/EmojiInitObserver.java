package emoji;

import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

// Schedules the emoji data load shortly after the first lifecycle callback, then stops observing.
public final class EmojiInitObserver implements androidx.lifecycle.e_2 {
    public final EmojiCompatInitializer initializer;
    public final androidx.lifecycle.p_2 lifecycle;

    public EmojiInitObserver(EmojiCompatInitializer initializer, androidx.lifecycle.p_2 lifecycle) {
        this.initializer = initializer;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void b(androidx.lifecycle.w_2 owner) {
        // Runs once on the main thread 500 ms after the first callback.
        HandlerHelper.createAsync(Looper.getMainLooper()).postDelayed(new EmojiInitRunnable(), 500L);
        // Removing itself means later lifecycle events never schedule the load again.
        this.lifecycle.b(this);
    }
}
