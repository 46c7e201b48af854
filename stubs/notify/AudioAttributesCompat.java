// Adapter: notify.AudioAttributesCompat is the audio-attributes helper of androidx.core's
// NotificationCompat (its Api21Impl) under the name the first commit calls it by; each member
// hands on to android.media.AudioAttributes.Builder.
package notify;

import android.media.AudioAttributes;

public final class AudioAttributesCompat {
    private AudioAttributesCompat() {}

    public static AudioAttributes.Builder newBuilder() { return new AudioAttributes.Builder(); }

    public static AudioAttributes.Builder setContentType(AudioAttributes.Builder builder, int contentType) { return builder.setContentType(contentType); }

    public static AudioAttributes.Builder setUsage(AudioAttributes.Builder builder, int usage) { return builder.setUsage(usage); }

    public static AudioAttributes build(AudioAttributes.Builder builder) { return builder.build(); }
}
