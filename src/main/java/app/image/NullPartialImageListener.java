/*
 * Partial-image listener that returns false, so the decode fails with the DecodeException rather
 * than yielding a partial image.
 */
package app.image;

import android.graphics.ImageDecoder;

public final class NullPartialImageListener implements ImageDecoder.OnPartialImageListener
{
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
        return false;
    }
}
