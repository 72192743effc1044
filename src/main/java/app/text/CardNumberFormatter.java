/*
 * Inserts non-breaking spaces into card numbers of 15 or 16 characters; other lengths come back
 * unchanged, and null or empty input gives an empty string.
 */
package app.text;

import android.text.TextUtils;

public abstract class CardNumberFormatter {

    private static final char SPLITTER = '\u00A0';

    public static String format(String original) {
        if (TextUtils.isEmpty(original)) {
            return "";
        }

        StringBuilder result = new StringBuilder(20);
        int length = original.length();

        for (int i = 0; i < length; i++) {
            // 16 characters split 4-4-4-4, e.g. 1234567812345678 becomes 1234 5678 1234 5678; 15
            // characters split 4-6-5, before indexes 4 and 10.
            if (length == 16 && i != 0 && i % 4 == 0 ||
                    (length == 15 && (i == 4 || i == 10))) {
                result.append(SPLITTER);
            }

            result.append(original.charAt(i));
        }

        return result.toString();
    }

}
