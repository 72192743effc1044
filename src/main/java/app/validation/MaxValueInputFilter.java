/*
 * Android InputFilter that lets an edit through only when the text it would produce parses as an
 * int no greater than maxValue.
 */
package app.validation;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class MaxValueInputFilter
implements InputFilter {
    /**
     * Inclusive upper bound for the resulting number.
     */
    public int maxValue;

    public MaxValueInputFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "p0");
        try {
            String inserted = source.subSequence(start, end).toString();
            String before = String.valueOf(dest).substring(0, dstart);
            Intrinsics.checkExpressionValueIsNotNull(before, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            String after = String.valueOf(dest).substring(dend, String.valueOf(dest).length());
            Intrinsics.checkExpressionValueIsNotNull(after, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            // accept the edit while the resulting number stays within the limit
            if (Integer.parseInt(before + inserted + after) <= this.maxValue) {
                return null;
            }
        }
        catch (NumberFormatException numberFormatException) {
            // not a number: reject the edit
        }
        // Returning an empty string drops the inserted text. A deletion already has an empty
        // source, so it still goes through here, which includes clearing the field; values beyond
        // the int range also end here.
        return "";
    }
}
