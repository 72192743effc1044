package melnotro.icons

import cz.pelvalin.fortuna.pl.R

/**
 * Drawables of the slip: the header's settings, expand/collapse and delete buttons and the leg's
 * note caption.
 */
object JalvedorIcons {
    val settings = R.drawable.ic_jalvedor_settings
    val legsExpanded = R.drawable.ic_collapse
    val legsCollapsed = R.drawable.ic_expand
    val delete = R.drawable.ic_jalvedor_delete
    val note = R.drawable.ic_info
}
