/*
 * Formats integers and decimals with the number conventions of the brand's language and rewrites
 * formatted decimals so that their last separator is a dot. formatInt keeps the locale's grouping.
 * formatDecimal turns grouping off, rounds half up to the chosen number of fraction digits and
 * passes the text through normalizeDecimal. A fresh NumberFormat is built on every call.
 */
package melnotro.numbers;

import fortuna.core.numberFormat.presentation.FractionDigits;

import app.brand.BrandProvider;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class LocaleNumberFormatter implements NumberFormatter {
    public final Locale locale;

    public LocaleNumberFormatter(BrandProvider brandProvider) {
        Intrinsics.checkNotNullParameter(brandProvider, "loadBrand");
        // The locale is built from the brand language alone, with no country, and is fixed at
        // construction.
        this.locale = new Locale(brandProvider.getBrand().getLanguage());
    }

    @Override
    public String formatInt(int value) {
        NumberFormat numberFormat = NumberFormat.getInstance(this.locale);
        Intrinsics.checkNotNullExpressionValue(numberFormat, "getInstance(...)");
        String formatted = numberFormat.format(Integer.valueOf(value));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    @Override
    public String formatDecimal(double value, FractionDigits fractionDigits, boolean trailingZeros) {
        Intrinsics.checkNotNullParameter(fractionDigits, "fractionDigits");
        int fractionDigitCount = fractionDigitCount(fractionDigits);
        NumberFormat numberFormatterInstance = NumberFormat.getInstance(this.locale);
        numberFormatterInstance.setMaximumFractionDigits(fractionDigitCount);
        // With trailingZeros false, 2.5 at TWO digits prints as 2.5; with it true, it prints as
        // 2.50 (shown in a dot locale).
        numberFormatterInstance.setMinimumFractionDigits(trailingZeros ? fractionDigitCount : 0);
        numberFormatterInstance.setRoundingMode(RoundingMode.HALF_UP);
        // With grouping off, the only separator left is the decimal one, which normalizeDecimal
        // then turns into a dot.
        numberFormatterInstance.setGroupingUsed(false);
        Intrinsics.checkNotNullExpressionValue(numberFormatterInstance, "apply(...)");
        String formatted = numberFormatterInstance.format(value);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return normalizeDecimal(formatted);
    }

    @Override
    public String normalizeDecimal(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // After trimming, commas and dots alike become dots, so the last dot marks the decimal
        // position.
        String lastDecimalSeparatorToDot = StringsKt.replace(StringsKt.trim((CharSequence) value).toString(), ",", ".", false);
        int decimalSeparatorIndex = StringsKt.lastIndexOf(lastDecimalSeparatorToDot, '.', StringsKt.getLastIndex(lastDecimalSeparatorToDot), false);
        // When there is no separator at all, the original untrimmed input is returned.
        if (decimalSeparatorIndex < 0) {
            return value;
        }
        // Worked example: "1.234,5" becomes "1.234.5", with its last dot at index 5. Removing the
        // dots gives "12345", and the dot goes back in at 5 - (7 - 5 - 1) = 4, giving "1234.5".
        List<Character> thousandsSeparatorsRemoved = StringsKt.toMutableList(StringsKt.replace(lastDecimalSeparatorToDot, ".", "", false));
        // the last separator becomes the decimal point, counted from the end since earlier separators were removed
        thousandsSeparatorsRemoved.add(thousandsSeparatorsRemoved.size() - (lastDecimalSeparatorToDot.length() - decimalSeparatorIndex - 1), '.');
        // With no limit, joinToString just concatenates the characters, and the result is trimmed
        // once more.
        return StringsKt.trim((CharSequence) CollectionsKt.joinToString(thousandsSeparatorsRemoved, "", "", "", -1, "...", null)).toString();
    }

    /**
     * Maps each FractionDigits constant to its digit count; any other value throws
     * NoWhenBranchMatchedException.
     */
    public final int fractionDigitCount(FractionDigits fractionDigits) {
        switch (fractionDigits) {
            case ZERO:
                return 0;
            case ONE:
                return 1;
            case TWO:
                return 2;
            case THREE:
                return 3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
