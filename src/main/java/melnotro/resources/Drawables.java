/*
 * Static int fields that map the names callers use to drawable resource ids, so the same lookup
 * serves every caller. Several names are aliases for one drawable, so changing that drawable
 * changes every name that points at it.
 */
package melnotro.resources;

/**
 * Drawable resource ids the Compose screens and the age gate read by name. Art that the app's
 * resources do not hold (the regulator logos, the premade-accumulator card backgrounds, the odds
 * boost badge, the empty state) is a plain placeholder of one colour.
 */
public abstract class Drawables {
    public static final int anpc = R.drawable.anpc;
    public static final int joc = R.drawable.joc;
    public static final int onjn = R.drawable.onjn;
    public static final int plus18 = R.drawable.plus18;
    /**
     * The generic name resourceId resolves to the disabled-button background.
     */
    public static final int resourceId = R.drawable.bg_button_disabled;
    public static final int emptyState = R.drawable.empty_state;
    /**
     * error, errorIcon and errorImage all resolve to ic_error.
     */
    public static final int error = R.drawable.ic_error;
    public static final int errorIcon = R.drawable.ic_error;
    public static final int errorImage = R.drawable.ic_error;
    public static final int warning = R.drawable.ic_alert_yellow_bg;
    public static final int messageIcon = R.drawable.ic_info;
    public static final int webMessageIcon = R.drawable.ic_notification;
    public static final int icFilter = R.drawable.ic_filter;
    public static final int icFilterActive = R.drawable.ic_ab_filter_on;
    /**
     * ic_close and close are the same drawable, as are dropdownArrow and selectorIcon below.
     */
    public static final int ic_close = R.drawable.ic_close;
    public static final int close = R.drawable.ic_close;
    public static final int dropdownArrow = R.drawable.ic_chevron_down;
    public static final int selectorIcon = R.drawable.ic_chevron_down;
    public static final int iconCollapsed = R.drawable.ic_collapse;
    public static final int iconExpanded = R.drawable.ic_expand;
    /**
     * iconSelected and img_selected_dropdownitem both give the white check.
     */
    public static final int iconSelected = R.drawable.ic_check_white;
    public static final int img_selected_dropdownitem = R.drawable.ic_check_white;
    public static final int indicatorInactive = R.drawable.ic_carousel_unselected;
    public static final int oddsBoost = R.drawable.odds_boost;
    public static final int oddsUnavailable = R.drawable.ic_lock;
    /**
     * oddsDown and oddsUp reuse the arrows that the match list header shows for a collapsed or an
     * expanded competition.
     */
    public static final int oddsDown = R.drawable.ic_down;
    public static final int oddsUp = R.drawable.ic_up;
    public static final int premadeAkoBlue = R.drawable.premade_ako_blue;
    public static final int premadeAkoDark = R.drawable.premade_ako_dark;
    public static final int premadeAkoGreen = R.drawable.premade_ako_green;
    public static final int premadeAkoOrange = R.drawable.premade_ako_orange;
    public static final int premadeAkoPurple = R.drawable.premade_ako_purple;
    public static final int premadeAkoRed = R.drawable.premade_ako_red;
    /**
     * requirementMet uses the success icon and requirementNotMet uses icon_negative.
     */
    public static final int requirementMet = R.drawable.ic_success;
    public static final int requirementNotMet = R.drawable.icon_negative;
}
