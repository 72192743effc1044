/*
 * Decodes a Base64 string with default flags into a Bitmap; when decoding runs out of memory it
 * logs the error and returns null.
 */
package cz.pelvalin.fortuna.model.homepage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import melnotro.image.BitmapDecoder;
import melnotro.etnlog.Logger2;

public final class Base64DecoderImpl implements BitmapDecoder {
    public static final int $stable = 0;

    @Override // melnotro.image.BitmapDecoder
    public Bitmap decode(String base64) {
        try {
            // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which
            // this catch does not handle.
            byte[] decodedBytes = Base64.decode(base64, 0);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (OutOfMemoryError e) {
            Logger2.Companion.logError("Base64DecoderImpl", "Unable to decode base64 bitmap", e);
            return null;
        }
    }
}
