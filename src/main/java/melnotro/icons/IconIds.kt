package melnotro.icons

import cz.pelvalin.fortuna.pl.R

/**
 * Drawables of the prematch list rows: the pin (on and off) and the row chevron.
 */
object IconIds {
    val pinFilled = R.drawable.ic_pin_on
    val pinOutlined = R.drawable.ic_pin_off
    val chevronRight = R.drawable.ic_chevron_right
}
