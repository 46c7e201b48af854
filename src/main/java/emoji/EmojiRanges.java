package emoji;

import java.util.Set;

public abstract class EmojiRanges {
    /**
     * Returns whatever set c_2.s() gives; each element is an int array.
     */
    public static Set<int[]> getEmojiRanges() {
        return com.bumptech.glide.c_2.s();
    }
}
