package melnotro.res

import cz.pelvalin.fortuna.pl.R

/**
 * Bundled icons of the prematch lists.
 */
object PrematchIcons {
    /** A country or league without an icon of its own. */
    val DEFAULT_ICON = R.drawable.ic_sport_generic
}
