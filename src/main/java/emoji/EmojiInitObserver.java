/*
 * Defers emoji data loading until the observed lifecycle first resumes. onResume posts an
 * EmojiInitRunnable to the main looper to run 500 ms later, then removes itself from the
 * lifecycle, so later resumes schedule nothing more.
 */
package emoji;

import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

// Schedules the emoji data load shortly after the first lifecycle callback, then stops observing.
public final class EmojiInitObserver implements DefaultLifecycleObserver {
    public final EmojiCompatInitializer initializer;
    public final Lifecycle lifecycle;

    public EmojiInitObserver(EmojiCompatInitializer initializer, Lifecycle lifecycle) {
        this.initializer = initializer;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        HandlerHelper.createAsync(Looper.getMainLooper()).postDelayed(new EmojiInitRunnable(), 500L);
        this.lifecycle.removeObserver(this);
    }
}
