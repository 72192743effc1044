package melnotro.image;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Generates a bitmap using the given context.
 */
public interface BitmapGenerator {
    /**
     * Produces a bitmap from the given context, with no other input.
     */
    Bitmap generate(Context context);
}
