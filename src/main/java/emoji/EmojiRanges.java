package emoji;

import java.util.Set;

public abstract class EmojiRanges {
    /**
     * Returns whatever set EmojiExclusions.getEmojiExclusions() gives; each element is an int array.
     */
    public static Set<int[]> getEmojiRanges() {
        return androidx.emoji2.text.EmojiExclusions.getEmojiExclusions();
    }
}
