/*
 * Wraps each matched range of text in an EmojiSpan, and creates the target spannable only when the
 * first span is actually applied.
 */
package emoji;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

public final class SpannableEmojiProcessor implements SpanProcessor {
    public final z1.f_2 spanFactory;
    public SpannableHolder spannable;

    public SpannableEmojiProcessor(SpannableHolder spannable, z1.f_2 spanFactory) {
        this.spannable = spannable;
        this.spanFactory = spanFactory;
    }

    @Override
    public final Object getSpannable() {
        return this.spannable;
    }

    @Override
    public final boolean applySpan(CharSequence seq, int start, int end, EmojiMatch emojiMatch) {
        // Matches with flag value 4 set get no span, but the method still reports them as handled
        // by returning true.
        if ((emojiMatch.flags & 4) > 0) {
            return true;
        }

        // A Spannable input is passed on as it is; any other text is first copied into a new
        // SpannableString.
        if (this.spannable == null) {
            this.spannable = new SpannableHolder(seq instanceof Spannable ? (Spannable) seq : new SpannableString(seq));
        }

        this.spanFactory.getClass();
        // Text inserted at either edge stays outside the span.
        this.spannable.setSpan(new EmojiSpan(emojiMatch), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return true;
    }
}
