/*
 * Formats numbers with French grouping but a dot as decimal separator: two decimals for fractional
 * or forced values, none for whole values or with noDecimals.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.NumberFormat;
import java.util.Locale;

public final class NumberFormatter {
    public static final NumberFormatter INSTANCE = new NumberFormatter();

    private NumberFormatter() {
    }

    /**
     * Kotlin default-argument bridge: bit 4 in the mask means noDecimals was omitted and defaults
     * to false.
     */
    public static /* synthetic */ String formatNumber$default(NumberFormatter numberFormatter, double value, boolean forceShowDecimals, boolean noDecimals, int mask, Object marker) {
        if ((mask & 4) != 0) {
            noDecimals = false;
        }
        return numberFormatter.formatNumber(value, forceShowDecimals, noDecimals);
    }

    public static String formatNumber(double value, boolean forceShowDecimals) {
        return formatNumber(value, forceShowDecimals, false);
    }

    public static String formatNumber(double value, boolean forceShowDecimals, boolean noDecimals) {
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.FRANCE);
        // True only for whole values when decimals are not forced: 5.0 gives true, 5.25 false.
        boolean hasPrecision = !(value - ((double) ((long) value)) != 0.0d) && !forceShowDecimals;
        int decimalPlaces = hasPrecision || noDecimals ? 0 : 2;
        numberFormat.setMaximumFractionDigits(decimalPlaces);
        numberFormat.setMinimumFractionDigits(decimalPlaces);
        String format = numberFormat.format(value);
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        // The French decimal comma becomes a dot, so 1234.5 prints as "1 234.50" with the locale's
        // space-like grouping separator.
        return StringsKt.replace(format, ",", ".", false);
    }
}
