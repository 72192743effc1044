/*
 * Re-exports R.styleable arrays under local names, several of which differ from the styleable's
 * own: labelAttrs is Label, buttonsBar is OddButtonBar and ODDS_BUTTON is OddsButton.
 */
package app.resources;

import cz.pelvalin.fortuna.pl.R;

/**
 * The attribute arrays the custom views pass to obtainStyledAttributes and read by index; each is
 * the declare-styleable of the same view in res/values/attrs_styleable.xml.
 */
public final class StyleableIds {
    /**
     * obtainStyledAttributes returns values in this array's order, so each index read must be the
     * matching R.styleable SummaryView_ constant.
     */
    public static final int[] SummaryView = R.styleable.SummaryView;
    public static final int[] DrawerMenuItemView = R.styleable.DrawerMenuItemView;
    public static final int[] labelAttrs = R.styleable.Label;
    public static final int[] mapFlagsLayoutAttrs = R.styleable.MapFlagsLayout;
    public static final int[] maskedLinearLayoutAttrs = R.styleable.MaskedLinearLayout;
    public static final int[] stakeSplitSection = R.styleable.StakeSplitSection;
    public static final int[] statisticsResultIcon = R.styleable.StatisticsResultIcon;
    public static final int[] buttonsBar = R.styleable.OddButtonBar;
    public static final int[] oddButtonMatrix = R.styleable.OddButtonMatrix;
    public static final int[] Column = R.styleable.Column;
    public static final int[] DrawableColumn = R.styleable.DrawableColumn;
    public static final int[] Table = R.styleable.Table;
    public static final int[] verticalStakeBarChartAttrs = R.styleable.VerticalStakeBarChart;
    public static final int[] ODDS_BUTTON = R.styleable.OddsButton;
    public static final int[] AutoScrollViewPager = R.styleable.AutoScrollViewPager;

    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private StyleableIds() {
    }
}
