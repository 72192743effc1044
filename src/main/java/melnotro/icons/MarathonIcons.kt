package melnotro.icons

import cz.pelvalin.fortuna.pl.R

/**
 * Icons of a marathon's state: running (qualified), not qualified, not started or over.
 */
object MarathonIcons {
    val running = R.drawable.ic_marathon_running
    val unqualified = R.drawable.ic_marathon_unqualified
    val info = R.drawable.ic_info
}
