package melnotro.icons

import cz.pelvalin.fortuna.pl.R

/**
 * The design system's icons the arena's screens draw.
 */
object IconResources {
    val IcFegS1ArrowChevronDown: Int = R.drawable.ic_chevron_down
    val IcFegS1ArrowChevronUp: Int = R.drawable.ic_chevron_up
}
