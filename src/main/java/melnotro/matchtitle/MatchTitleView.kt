/*
 * Provides a toolbar title for a match screen in three variants, picked by a numeric type: a
 * single title, a two-team title with recent-result bars, or an empty placeholder. Callers bind
 * match detail and match statistics separately. They call show to fade the view in and detach to
 * take it out of the host's collapsing scrim content. The single and duo variants get their layout
 * from the host already set to GONE, which is what lets show run its fade.
 */
package melnotro.matchtitle

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import cz.pelvalin.fortuna.model.statistics.match.BaseMatch
import cz.pelvalin.fortuna.model.statistics.sport.enums.ResultType
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.TimeFormatter
import cz.pelvalin.fortuna.widgets.StatisticsResultIcon

import fortuna.core.odds.data.MatchDetailModel

import melnotro.callbacks3.ToolbarHost

abstract class MatchTitleView(
    private val host: ToolbarHost,
    val type: Int
) {

    companion object {
        /**
         * Type 1 gives SingleTitleView and 2 gives DuoTitleView; any other value, such as 7, gives
         * a placeholder whose type reads 0.
         */
        fun create(target: ToolbarHost, type: Int, translations: TranslationsRepository): MatchTitleView {
            return when (type) {
                1 -> SingleTitleView(target, translations)
                2 -> DuoTitleView(target, translations)
                else -> PlaceholderTitleView(target, translations)
            }
        }
    }

    fun show() {
        // Returning here means a placeholder never fades, since its new FrameLayout starts
        // VISIBLE, and a title already shown is not faded twice.
        if (view.visibility == View.VISIBLE) {
            return
        }
        // A fade still running blocks a new one, so calls made during the 300 ms animation are
        // ignored.
        view.animation?.let {
            if (!it.hasEnded()) {
                return
            }
        }
        view.apply {
            visibility = View.VISIBLE
            val fadeIn = AlphaAnimation(0f, 1f).apply {
                duration = 300
                interpolator = AccelerateInterpolator()
            }
            // Attaching the animation to the view is what lets a later show call find it and check
            // hasEnded.
            animation = fadeIn
            fadeIn.start()
        }
    }

    abstract val view: View

    abstract fun bindDetail(detail: MatchDetailModel?)

    abstract fun bindMatch(match: BaseMatch<*>?)

    fun detach() {
        host.removeCollapsingScrimContent(view)
    }

    class PlaceholderTitleView(
        target: ToolbarHost,
        translations: TranslationsRepository
    ) : MatchTitleView(target, 0) {
        /**
         * The host must also be a Context, or this cast throws when the placeholder is built.
         */
        override val view: View = FrameLayout(target as Context)

        override fun bindDetail(detail: MatchDetailModel?) = Unit

        override fun bindMatch(match: BaseMatch<*>?) = Unit
    }

    class SingleTitleView(
        target: ToolbarHost,
        private val translations: TranslationsRepository
    ) : MatchTitleView(target, 1) {
        override val view: View =
            target.getViewById(R.layout.markets_title_single_representation).apply { visibility = View.GONE }

        private val participantText: TextView = view.findViewById(R.id.singleTitleAutoResizeTextView)
        private val dateView: TextView = view.findViewById(R.id.markets_title_date)
        private val timeView: TextView = view.findViewById(R.id.markets_title_time)

        /**
         * A null detail clears all three texts; otherwise the time shows as hours and minutes, for
         * example 20:45.
         */
        override fun bindDetail(detail: MatchDetailModel?) {
            participantText.text = detail?.participantH1
            dateView.text = detail?.let { TimeFormatter.formatDay(translations, it.matchDateTime) }
            timeView.text = detail?.let { TimeFormatter.formatDateTime("HH:mm", it.matchDateTime) }
        }

        override fun bindMatch(match: BaseMatch<*>?) = Unit
    }

    class DuoTitleView(
        target: ToolbarHost,
        private val translations: TranslationsRepository
    ) : MatchTitleView(target, 2) {

        override val view: View = target.getViewById(R.layout.markets_title_duo_representation).apply { visibility = View.GONE }

        private val dateView: TextView = view.findViewById(R.id.markets_title_date)
        private val timeView: TextView = view.findViewById(R.id.markets_title_time)
        private val leftTeamText: TextView = view.findViewById(R.id.leftAutoResizeTextView)
        private val rightTeamText: TextView = view.findViewById(R.id.rightAutoResizeTextView)
        private val leftBar: LinearLayout = view.findViewById(R.id.markets_statistics_bar_left)
        private val rightBar: LinearLayout = view.findViewById(R.id.markets_statistics_bar_right)

        /**
         * A null detail clears team names, date and time; the layout requests make both team texts
         * measure again for their new names.
         */
        override fun bindDetail(detail: MatchDetailModel?) {
            leftTeamText.text = detail?.homeParticipants
            rightTeamText.text = detail?.awayParticipants
            dateView.text = detail?.let { TimeFormatter.formatDay(translations, it.matchDateTime) }
            timeView.text = detail?.let { TimeFormatter.formatDateTime("HH:mm", it.matchDateTime) }
            leftTeamText.requestLayout()
            rightTeamText.requestLayout()
        }

        /**
         * A match with no preview still shows both bars but leaves them empty, since fillBar
         * clears them before reading results; a null match empties and hides both.
         */
        override fun bindMatch(match: BaseMatch<*>?) {
            if (match != null) {
                leftBar.visibility = View.VISIBLE
                rightBar.visibility = View.VISIBLE
                fillBar(leftBar, match.preview?.home?.lastResults)
                fillBar(rightBar, match.preview?.away?.lastResults)
            } else {
                clearBars()
                leftBar.visibility = View.GONE
                rightBar.visibility = View.GONE
            }
        }

        private fun clearBars() {
            leftBar.removeAllViews()
            rightBar.removeAllViews()
        }

        /**
         * The icon is added before its layout params are read because addView assigns the
         * container's default params; the margin cast holds for the LinearLayout bars but would
         * throw in a container whose params carry no margins.
         */
        fun addIcon(container: ViewGroup, margin: Int, size: Int, result: ResultType?): StatisticsResultIcon {
            val icon = StatisticsResultIcon(view.context)
            icon.setType(result)
            container.addView(icon)
            val lp = icon.layoutParams
            (lp as ViewGroup.MarginLayoutParams).setMargins(margin, 0, margin, 0)
            lp.width = size
            lp.height = size
            icon.includeFontPadding = false
            icon.gravity = Gravity.CENTER
            icon.requestLayout()
            icon.invalidate()
            return icon
        }

        private fun fillBar(viewGroup: ViewGroup, values: List<ResultType>?) {
            // Clearing first keeps icons from piling up across calls; null results leave the bar
            // empty.
            viewGroup.removeAllViews()
            values?.let { results ->
                val icons = kotlin.math.min(results.size, 5)
                val margin = view.resources.getDimension(R.dimen.statistics_result_icon_margin).toInt()
                val size = view.resources.getDimensionPixelSize(R.dimen.stats_header_form_height)

                // A leading icon without a result, followed by up to five recent results
                addIcon(viewGroup, margin, size, null)
                // With seven results the bar gets the blank leading icon plus the first five, six
                // icons in all; an empty list gives only the blank one.
                for (i in 0 until icons) {
                    addIcon(viewGroup, margin, size, results[i])
                }
            }
        }
    }
}
