/*
 * Renders the view-based ticket summary bar from a map of ticket data keyed by kind. Each emission
 * picks one kind and reads its entry. In portrait, with at least one item, it fills the counter,
 * odds, stake, potential win and mode icon, tinted with that kind's branding, and slides the bar
 * in if it was hidden. Otherwise it slides the bar out if it was visible.
 */
package cz.pelvalin.fortuna.activities.base

import android.content.res.Configuration
import android.view.View
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import melnotro.viewbinding.JalveDorSummaryBinding
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.brand.model.Brand
import fortuna.core.ticket.data.TicketKind
import app.core.NumberFormatter
import org.koin.core.qualifier.named

internal class NavigationActivitySetupLegacyFabCollector(
    private val activity: NavigationActivity,
    private val fab: JalveDorSummaryBinding,
    private val slideUp: Animation,
    private val slideDown: Animation,
) : suspend (Map<TicketKind, TicketData?>?) -> Unit {
    override suspend fun invoke(value: Map<TicketKind, TicketData?>?) {
        // This Boolean is fetched from Koin under a named qualifier. When it is true, both MAIN
        // and LIVE read the COMBINED entry; for example, a current kind of LIVE displays the map's
        // COMBINED entry.
        val supportCb: Boolean = activity.getKoin().get(named("feature_cb_full"))
        val ticketKind =
            if (supportCb && listOf(TicketKind.MAIN, TicketKind.LIVE).contains(activity.simpleTicketViewModel.currentKind)) {
                TicketKind.COMBINED
            } else {
                activity.simpleTicketViewModel.currentKind
            }

        // A null map or a missing key gives null data. The item count then defaults to 0, so the
        // hide branch runs.
        val ticketData = value?.let {
            it[ticketKind]
        }

        // In landscape the bar is always hidden, even when the ticket has items.
        if ((ticketData?.ticket?.itemsCount ?: 0) > 0 && fab.root.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val ticketStyle = activity.navigationHelper.getBranding(ticketData?.ticket?.kind)
            fab.root.setBackgroundResource(ticketStyle.backgroundColor)

            val ticketColor = ContextCompat.getColor(fab.root.context, ticketStyle.titleColor)
            fab.ticketModeImage.setColorFilter(ticketColor)

            fab.counterText.text = ticketData?.ticket?.itemsCount?.toString()
            // Missing odds leave the previous text in place. The last formatNumber argument is
            // true from 100 000 upward: 150000.0 passes true, 99999.0 passes false.
            ticketData?.ticket?.totalOddsValue?.toDouble()?.let {
                fab.totalOddValueText.text =
                    NumberFormatter.formatNumber(it, true, it >= 100_000)
            }

            fab.totalOddHeaderText.setTextColor(ticketColor)
            fab.totalOddValueText.setTextColor(ticketColor)

            // For the PL brand the stake field shows totalPayValue; other brands show
            // totalBetValue. A null value keeps the earlier text.
            val stakePrice =
                if (activity.brandProvider.brand == Brand.PL) ticketData?.ticket?.totalPayValue else ticketData?.ticket?.totalBetValue
            stakePrice?.toDouble()?.let {
                fab.stakeValueText.text =
                    NumberFormatter.formatNumber(it, true, it >= 100_000)
            }

            fab.stakeHeaderText.setTextColor(ticketColor)
            fab.stakeValueText.setTextColor(ticketColor)

            // A missing win is shown as a formatted 0.0 instead of leaving stale text.
            val winPrice = ticketData?.ticket?.totalWin ?: 0.0
            fab.potentialWinValueText.text =
                NumberFormatter.formatNumber(winPrice, true, winPrice >= 100_000)

            fab.potentialWinHeaderText.setTextColor(ticketColor)
            fab.potentialWinValueText.setTextColor(ticketColor)

            fab.modeIcon.apply {
                setImageResource(
                    activity.getTicketModeIcon(
                        ticketData?.ticket?.mode,
                    ),
                )
                setColorFilter(ticketColor)
            }

            // These visibility checks make the slide animations run only on a real hidden-to-shown
            // or shown-to-hidden change, so repeated emissions do not replay them.
            if (fab.rootAlias.visibility == View.GONE) {
                fab.rootAlias.visibility = View.VISIBLE
                fab.rootAlias.startAnimation(slideUp)
            }
        } else {
            if (fab.rootAlias.visibility == View.VISIBLE) {
                fab.rootAlias.visibility = View.GONE
                fab.rootAlias.startAnimation(slideDown)
            }
        }
    }
}
