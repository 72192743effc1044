/*
 * Joins two optional text parts with a separator, skipping parts that are null, empty or the
 * literal text "null".
 */
package fortuna.feature.prematch.model.matches;

import kotlin.jvm.internal.Intrinsics;

public final class MatchItemKt {
    private static final String WIDE_JOINT = " / ";

    private static final boolean hasValue(String value) {
        if ((value == null || value.length() == 0) || Intrinsics.areEqual(value, "null")) {
            return false;
        }
        return true;
    }

    /**
     * E.g. ("A", "B", " / ") gives "A / B"; (null, "B", " / ") gives "B"; ("A", "null", " / ")
     * gives "A"; with neither part present it gives empty text.
     */
    static final String join(String first, String second, String joint) {
        boolean hasValue = hasValue(first);
        boolean hasValue2 = hasValue(second);
        if (hasValue && hasValue2) {
            first = first + joint + second;
        } else if (!hasValue) {
            if (hasValue2) {
                first = second;
            } else {
                first = "";
            }
        }
        return first;
    }
}
