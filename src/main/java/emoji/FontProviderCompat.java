/*
 * Passes a FontRequest straight to FontProviderResult and exposes one shared default
 * configuration.
 */
package emoji;

public final class FontProviderCompat extends FontProviderResult {
    public static final kd.e_2 DEFAULT_CONFIG = new kd.e_2(0);

    public FontProviderCompat(FontRequest request) {
        super(request);
    }
}
