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

    /**
     * Only the brand's language is used, so the locale has no country part and separators follow
     * that language's defaults.
     */
    public LocaleNumberFormatter(BrandProvider brandProvider) {
        Intrinsics.checkNotNullParameter(brandProvider, "loadBrand");
        this.locale = new Locale(brandProvider.getBrand().getLanguage());
    }

    @Override
    public String formatInt(int value) {
        NumberFormat numberFormat = NumberFormat.getInstance(this.locale);
        Intrinsics.checkNotNullExpressionValue(numberFormat, "getInstance(...)");
        String nStr = numberFormat.format(Integer.valueOf(value));
        Intrinsics.checkNotNullExpressionValue(nStr, "format(...)");
        return nStr;
    }

    @Override
    public String formatDecimal(double value, FractionDigits fractionDigits, boolean trailingZeros) {
        Intrinsics.checkNotNullParameter(fractionDigits, "fractionDigits");
        // Example: TWO with 2.5 gives "2.50" when trailingZeros is set and "2.5" otherwise.
        int fractionDigitCount = fractionDigitCount(fractionDigits);
        NumberFormat numberFormatterInstance = NumberFormat.getInstance(this.locale);
        numberFormatterInstance.setMaximumFractionDigits(fractionDigitCount);
        numberFormatterInstance.setMinimumFractionDigits(trailingZeros ? fractionDigitCount : 0);
        // HALF_UP rounds exact halves away from zero: 0.125 with TWO gives 0.13.
        numberFormatterInstance.setRoundingMode(RoundingMode.HALF_UP);
        numberFormatterInstance.setGroupingUsed(false);
        Intrinsics.checkNotNullExpressionValue(numberFormatterInstance, "apply(...)");
        String format = numberFormatterInstance.format(value);
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return normalizeDecimal(format);
    }

    @Override
    public String normalizeDecimal(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        String lastDecimalSeparatorToDot = StringsKt.replace(StringsKt.trim((CharSequence) str).toString(), ",", ".", false);
        String str2 = lastDecimalSeparatorToDot;
        int decimalSeparatorIndex = StringsKt.lastIndexOf(str2, '.', StringsKt.getLastIndex(str2), false);
        // Without a '.' in the converted text, the original input is returned unchanged.
        if (decimalSeparatorIndex < 0) {
            return str;
        }
        // The insert offset counts the characters after decimalSeparatorIndex: with length 8 and
        // index 4, the '.' goes 3 characters before the end.
        List<Character> thousandsSeparatorsRemoved = StringsKt.toMutableList(StringsKt.replace(str2, ".", "", false));
        // the last separator becomes the decimal point, counted from the end since earlier separators were removed
        thousandsSeparatorsRemoved.add(thousandsSeparatorsRemoved.size() - (str2.length() - decimalSeparatorIndex - 1), '.');
        String join = CollectionsKt.joinToString(thousandsSeparatorsRemoved, "", "", "", -1, "...", null);
        return StringsKt.trim((CharSequence) join).toString();
    }

    /**
     * A FractionDigits constant not listed here throws NoWhenBranchMatchedException.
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
