package melnotro.resources

import cz.pelvalin.fortuna.pl.R

/**
 * Trailing icons of the menu's rows.
 */
object IconResIds {
    val buttonTrailingIcon = R.drawable.ic_chevron_right
    val chevron_right = R.drawable.chevron_right
}
