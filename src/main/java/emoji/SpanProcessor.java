/*
 * Receives each matched emoji range and builds up the spannable result.
 */
package emoji;

public interface SpanProcessor {
    Object getSpannable();

    boolean applySpan(CharSequence seq, int start, int end, EmojiMatch emojiMatch);
}
