package melnotro.icons

import cz.pelvalin.fortuna.pl.R

/**
 * Drawables of the row buttons of the slip's result sheet: open the ticket, bet it again, share it.
 */
object ButtonIcons {
    val detail = R.drawable.ic_jalvedor_detail
    val recreate = R.drawable.ic_jalvedor_recreate
    val share = R.drawable.ic_share
}
