/*
 * Collects nullable ticket data. When a non-null value has no ticket items, it shows an info toast
 * in white on blue, with sound, at the activity's toast anchor. The toast text is built by the
 * activity from that same data.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.jalvedor.data.TicketData

internal class NavigationActivityOnCreate11Collector(
    private val activity: NavigationActivity,
) : suspend (TicketData?) -> Unit {
    override suspend fun invoke(value: TicketData?) {
        // The separate non-null check is needed because isNullOrEmpty is also true when the value
        // itself is null. A null emission therefore shows nothing.
        if (value?.ticket?.items.isNullOrEmpty() && value != null) {
            FtnToast.create(
                context = activity,
                text = activity.ticketText(ticketData = value, context = activity).toString(),
                colors = ContextCompat.getColor(
                    activity,
                    R.color.white,
                ) to
                    ContextCompat.getColor(
                        activity,
                        R.color.ftn_blue_middle,
                    ),
                iconRes = R.drawable.ic_arena_info,
                playSound = true,
            ).showOn(
                activity.binding.toastAnchor,
                show = true,
            )
        }
    }
}
