/*
 * Process-wide volatile slot holding one Typeface, null until something assigns it.
 */
package app.text;

import android.graphics.Typeface;

public abstract class FontHolder {

    public static volatile Typeface typeface = null;
}
