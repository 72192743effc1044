/*
 * Converts Joda-Time DateTime values to their string form and back, turning a value into text with
 * toString and parsing text with the DateTime(String) constructor.
 */
package cz.pelvalin.fortuna.model.prematch.response;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class AnalysisTypeConverter {
    public static final int $stable = 0;

    public final String dateTimeToString(DateTime value) {
        Intrinsics.checkNotNullParameter(value, "value");
        String dateTime = value.toString();
        Intrinsics.checkNotNullExpressionValue(dateTime, "toString(...)");
        return dateTime;
    }

    public final DateTime stringToDateTime(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The string must be in a format the DateTime constructor parses, such as the ISO text
        // that dateTimeToString produces; other text makes the constructor throw rather than
        // return null.
        return new DateTime(value);
    }
}
