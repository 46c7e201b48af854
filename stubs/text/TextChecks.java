// Adapter: text.TextChecks is Kotlin's kotlin.text.StringsKt under the name the first commit calls
// it by; each member hands on to it.
package text;

import kotlin.text.StringsKt;

public final class TextChecks {
    private TextChecks() {}

    public static boolean isBlank(CharSequence text) { return StringsKt.isBlank(text); }
}
