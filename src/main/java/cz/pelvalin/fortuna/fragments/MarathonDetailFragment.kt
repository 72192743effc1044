/*
 * Displays one marathon that newInstance passes in as a Parcelable argument, inside a
 * ToolbarFragment with a view-bound layout. onViewCreated reads the marathon back and logs a
 * screen view with its id. It then compares the start and end with a single timestamp to decide,
 * block by block, whether to fill or hide the banner, the player and day ring charts, the
 * qualification strip, the prize and date rows, the remaining-* rows, the jokers and the HTML
 * description. Each label comes from translationsRepository, and each hidden block is set to GONE
 * so the layout closes the gap.
 */
package cz.pelvalin.fortuna.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.model.homepage.Marathon
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.TimeFormatter
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.widgets.statistics.RingChart
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import androidx.core.content.ContextCompat
import melnotro.databinding.FragmentMarathonDetailBinding
import app.core.ImageLoader2
import app.core.ListTagHandler
import app.core.ScreenDimens
import app.core.TextFormatter
import org.joda.time.DateTime

class MarathonDetailFragment : ToolbarFragment(R.layout.fragment_marathon_detail) {

    companion object {
        /**
         * Stores the marathon under the "marathon" key, and onViewCreated reads it back from that
         * same key, so the two must stay in sync.
         */
        fun newInstance(marathon: Marathon): MarathonDetailFragment {
            val fragment = MarathonDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("marathon", marathon)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding: FragmentMarathonDetailBinding by viewBinding(FragmentMarathonDetailBinding::bind)

    override val ticketKind: TicketKind? = null

    override val translationKey = "marathon.detail.title"

    override val webMessageSource = null

    /**
     * Overrides the toolbar's back handling so that it smoothly scrolls the content to the top.
     * binding is valid only while the view exists.
     */
    override fun popBackStack() {
        binding.contentScroll.smoothScrollTo(0, 0)
    }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.MARATHON_DETAIL)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives null. The screen is then logged with "unknown", and every view
        // keeps its inflated state.
        val marathon = this.arguments?.getParcelable<Marathon>("marathon")
        Analytics.logScreenView(activity, "marathon%1\$sdetail", marathon?.id ?: "unknown")
        if (marathon != null) {
            // Captured once so every started, ended and remaining check below compares against the
            // same instant.
            val now = DateTime()

            with(binding) {
                textTitle.run {
                    visibility = if (marathon.title != null) View.VISIBLE else View.GONE
                    text = marathon.title
                }

                if (marathon.picture != null) {
                    Glide.with(requireContext())
                        .load(ImageLoader2.buildCmsUrl(context, marathon.picture!!))
                        .into(imageBackground)

                    // Banner keeps a 5:2 ratio to the screen width
                    val params = imageBackground.layoutParams
                    params.width = ScreenDimens.getScreenWidth(context)
                    // Width is divided before it is multiplied, so integer truncation happens
                    // first: 1080 gives 216 * 2 = 432, and 1081 also gives 432.
                    params.height = params.width / 5 * 2
                    imageBackground.layoutParams = params
                } else {
                    imageBackground.visibility = View.GONE
                }

                // Shown only when the marathon has started, both player counts exist and the chart
                // is enabled. A null start counts as not started here.
                if (marathon.start?.isBefore(now) == true && marathon.players != null && marathon.playersTotal != null &&
                    marathon.showPlayerChart == true
                ) {
                    // The bottom label shows the absolute player count grouped with
                    // formatWithSpaces, while the ring shows the percentage.
                    ringPlayer.setBottomLabel(TextFormatter.formatWithSpaces(marathon.players))
                    // Reset to zero so the animation runs up from an empty ring. A null percentage
                    // animates to 0.
                    ringPlayer.actualValue = 0
                    ringPlayer.animateToValue(marathon.remainingPlayersPercent ?: 0, marathon.isEnabledAnimation)
                    textPlayer.text = translationsRepository.translate("marathon.detail.players")
                } else {
                    ringPlayer.visibility = View.GONE
                    textPlayer.visibility = View.GONE
                }

                // Needs a running marathon, meaning it started before now and ends after now, and
                // the time chart must be enabled.
                if (marathon.start?.isBefore(now) == true && marathon.end != null && marathon.end?.isAfter(now) == true &&
                    marathon.showTimeChart == true
                ) {
                    // remainingDays may return null, in which case the label gets null text.
                    ringDay.setBottomLabel(marathon.remainingDays(now)?.toString())
                    ringDay.actualValue = 0
                    ringDay.animateToValue(marathon.remainingDaysPercent(now) ?: 0, marathon.isEnabledAnimation)
                    textDay.text = translationsRepository.translate("marathon.detail.days")
                } else {
                    ringDay.visibility = View.GONE
                    textDay.visibility = View.GONE
                }

                // Branch order matters: the not-yet-started and ended states win over the
                // qualification flag, so a qualified client sees "ended" once the end has passed.
                // A null start falls through to the end check.
                if (marathon.clientQualified != null) {
                    if (marathon.start?.isAfter(now) == true) {
                        layoutPlayer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ftn_yellow))
                        imagePlayerStatus.setImageResource(R.drawable.ic_info_rounded_inverse)
                        textPlayerStatus.text = translationsRepository.translate("marathon.detail.unbegun")
                        // Black text is set only in the two yellow states. The green and red
                        // states keep the layout's text color.
                        textPlayerStatus.setTextColor(Color.BLACK)
                    } else if (marathon.end?.isBefore(now) == true) {
                        layoutPlayer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ftn_yellow))
                        imagePlayerStatus.setImageResource(R.drawable.ic_info_rounded_inverse)
                        textPlayerStatus.text = translationsRepository.translate("marathon.detail.ended")
                        textPlayerStatus.setTextColor(Color.BLACK)
                    } else if (marathon.clientQualified == true) {
                        layoutPlayer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ftn_green))
                        imagePlayerStatus.setImageResource(R.drawable.ic_marathon_qualified)
                        textPlayerStatus.text = translationsRepository.translate("marathon.detail.qualified")
                    } else {
                        layoutPlayer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ftn_red))
                        imagePlayerStatus.setImageResource(R.drawable.ic_clear)
                        textPlayerStatus.text = translationsRepository.translate("marathon.detail.unqualified")
                    }
                } else {
                    // Without a known qualification status, the whole status strip is hidden
                    // regardless of dates.
                    layoutPlayer.visibility = View.GONE
                }

                textSummaryLabel.text = translationsRepository.translate("marathon.detail.summary")

                if (marathon.totalPrize != null) {
                    textPrizeLabel.text = translationsRepository.translate("marathon.detail.prize.total")
                    textPrizeValue.text =
                        TextFormatter.formatWithSpaces(marathon.totalPrize) + " " +
                            translationsRepository.translate("currency")
                } else {
                    textPrizeLabel.visibility = View.GONE
                    textPrizeValue.visibility = View.GONE
                }

                if (marathon.minimalPrize != null) {
                    textMinPrizeLabel.text = translationsRepository.translate("marathon.detail.prize.min")
                    // Unlike the total and share amounts, the minimal prize is interpolated
                    // without formatWithSpaces grouping.
                    textMinPrizeValue.text = "${marathon.minimalPrize} ${translationsRepository.translate("currency")}"
                } else {
                    textMinPrizeLabel.visibility = View.GONE
                    textMinPrizeValue.visibility = View.GONE
                }

                if (marathon.start != null && marathon.showStart == true) {
                    textDateStartLabel.text = translationsRepository.translate("marathon.detail.start")
                    // The pattern d.M.yyyy prints day and month without leading zeros.
                    textDateStartValue.text = TimeFormatter.formatDateTime("d.M.yyyy", marathon.start)
                } else {
                    textDateStartLabel.visibility = View.GONE
                    textDateStartValue.visibility = View.GONE
                }

                if (marathon.end != null && marathon.showEnd == true) {
                    textDateEndLabel.text = translationsRepository.translate("marathon.detail.end")
                    textDateEndValue.text = TimeFormatter.formatDateTime("d.M.yyyy", marathon.end)
                } else {
                    textDateEndLabel.visibility = View.GONE
                    textDateEndValue.visibility = View.GONE
                }

                // The three remaining-* rows apply only after the start. Before it, or with no
                // start, all three are hidden in the else branch.
                if (marathon.start?.isBefore(now) == true) {
                    // Remaining days reuse showEnd rather than a separate flag, so hiding the end
                    // date also hides this row.
                    if (marathon.end?.isAfter(now) == true && marathon.showEnd == true) {
                        textRemainDaysLabel.text = translationsRepository.translate("marathon.detail.remain.day")
                        textRemainDaysValue.text = marathon.remainingDays(now)?.toString()
                    } else {
                        textRemainDaysLabel.visibility = View.GONE
                        textRemainDaysValue.visibility = View.GONE
                    }

                    if (marathon.players != null && marathon.showPlayers == true) {
                        textRemainPlayerLabel.text = translationsRepository.translate("marathon.detail.remain.player")
                        // players is shown raw here, while the ring label above groups it with
                        // formatWithSpaces.
                        textRemainPlayerValue.text = marathon.players.toString()
                    } else {
                        textRemainPlayerLabel.visibility = View.GONE
                        textRemainPlayerValue.visibility = View.GONE
                    }

                    if (marathon.approxPrize != null) {
                        textPriceLabel.text = translationsRepository.translate("marathon.detail.prize.share")
                        textPriceValue.text =
                            TextFormatter.formatWithSpaces(marathon.approxPrize) + " " +
                                translationsRepository.translate("currency")
                    } else {
                        textPriceLabel.visibility = View.GONE
                        textPriceValue.visibility = View.GONE
                    }
                } else {
                    textRemainDaysLabel.visibility = View.GONE
                    textRemainDaysValue.visibility = View.GONE

                    textRemainPlayerLabel.visibility = View.GONE
                    textRemainPlayerValue.visibility = View.GONE

                    textPriceLabel.visibility = View.GONE
                    textPriceValue.visibility = View.GONE
                }

                if (marathon.remainingJokers != null) {
                    // Before the start, the label reads as the joker allowance. Once the marathon
                    // has started, or when there is no start date, it reads as jokers remaining.
                    textJokersLabel.text =
                        if (marathon.start != null && marathon.start?.isAfter(now) == true) {
                            translationsRepository.translate("marathon.detail.jokers")
                        } else {
                            translationsRepository.translate("marathon.detail.remainingJokers")
                        }
                    textJokersValue.text = marathon.remainingJokers.toString()
                } else {
                    textJokersLabel.visibility = View.GONE
                    textJokersValue.visibility = View.GONE
                }

                val info = marathon.info
                if (info != null) {
                    textMarathonInfoTitle.text = translationsRepository.translate("marathon.detail.description")
                    // info is parsed as HTML with a null image getter and with ListTagHandler as
                    // the handler for tags Html does not handle itself. LinkMovementMethod then
                    // makes its links tappable.
                    textMarathonInfo.text = Html.fromHtml(info, null, ListTagHandler())
                    textMarathonInfo.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    textMarathonInfoTitle.visibility = View.GONE
                    textMarathonInfo.visibility = View.GONE
                }
            }
        }
    }
}
