/*
 * Holds app colors as static longs. Three are built by ColorUtils.colorOf from fixed values, and
 * the rest copy them, so primary and accent share one value and both error fields share another.
 * The getters return these copies.
 */
package melnotro.theme2;

import melnotro.graphics.ColorUtils;

public final class AppColors {
    public static final long accentColor;
    public static final long errorColor;
    public static final long errorColorDark;
    public static final long errorColorDarkAlias;
    public static final AppColors INSTANCE = new AppColors();
    public static final long primaryColor;
    public static final long primaryColorAlias;
    public static final long secondaryColor;
    public static final long secondaryColorAlias;

    static {
        primaryColor = ColorUtils.colorOf(4289334798L);
        secondaryColor = ColorUtils.colorOf(4291847174L);
        errorColor = ColorUtils.colorOf(4281436873L);
        // These copies read fields assigned above in this block. Java rejects reading a blank
        // final before its assignment, so the order must stay.
        secondaryColorAlias = secondaryColor;
        long primary = primaryColor;
        primaryColorAlias = primary;
        accentColor = primary;
        errorColorDark = errorColor;
        errorColorDarkAlias = errorColorDark;
    }

    public final long getPrimaryColor() {
        return primaryColorAlias;
    }

    public final long getSecondaryColor() {
        return secondaryColorAlias;
    }

    public final long getAccentColor() {
        return accentColor;
    }

    public final long getErrorColor() {
        return errorColorDark;
    }

    public final long getErrorColorDark() {
        return errorColorDarkAlias;
    }
}
