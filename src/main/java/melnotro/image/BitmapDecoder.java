package melnotro.image;

import android.graphics.Bitmap;

/**
 * Decodes a Bitmap from the given string.
 */
public interface BitmapDecoder {
    /**
     * Returns the bitmap for key; implementations decide how null is handled.
     */
    Bitmap decode(String key);
}
