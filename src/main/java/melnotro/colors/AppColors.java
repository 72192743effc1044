package melnotro.colors;

import cz.pelvalin.fortuna.pl.R;

/**
 * Colour resources of the tab row (TabScreenStyle's defaults).
 */
public final class AppColors {
    public static final int tabSelected = R.color.textColorHighlighted;
    public static final int tabText = R.color.textColor;

    private AppColors() {
    }
}
