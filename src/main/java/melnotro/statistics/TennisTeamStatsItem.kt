/*
 * Shows a team's tennis win ratios as an Epoxy model: two ring charts (season and surface) plus a
 * small table with ladder position and win–loss counts. The item's canAnimate flag and the model's
 * animating flag together decide whether the rings start at zero and animate up to their
 * percentages. Animation clears canAnimate, so later binds show final values directly. When
 * winRatio or its parts are missing, every number falls back to 0.
 */
package melnotro.statistics

import android.widget.TextView

import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.statistics.sport.enums.SurfaceType
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.team.TeamMatches
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.statistics.RingChart
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TennisTeamStatsItem(private val tm: TranslationsRepository) : EpoxyModelWithHolder<TennisTeamStatsItem.TennisTeamStatsHolder>() {
    /**
     * Java sees this as isAnimating and updateAnimating.
     */
    @get:JvmName("isAnimating") @set:JvmName("updateAnimating")
    var animating: Boolean = false

    lateinit var item: TeamMatches

    override fun bind(holder: TennisTeamStatsHolder) {
        bindHolder(holder as TennisTeamStatsHolder)
    }

    open fun bindHolder(holder: TennisTeamStatsHolder) {
        with(holder) {
            // When canAnimate is true, the rings are reset to 0 with a "0%" label so an animation
            // can grow them. Otherwise the current value is kept and the label shows the final
            // percentage, e.g. "62%".
            ringSum.actualValue = if (item.canAnimate) 0 else ringSum.actualValue
            ringSurface.actualValue = if (item.canAnimate) 0 else ringSurface.actualValue

            ringSum.setTopLabel(if (item.canAnimate) "0%" else (item.winRatio?.season?.getWinningPercentage() ?: 0).toString() + "%")
            ringSurface.setTopLabel(if (item.canAnimate) "0%" else (item.winRatio?.surface?.getWinningPercentage() ?: 0).toString() + "%")
            // Only runs while animating is true. A season percentage of 62 with canAnimate true
            // animates 0 to 62. Clearing canAnimate makes the next bind keep the value and pass
            // false. If animating stays false, canAnimate stays true and the rings stay at 0.
            if (animating) {
                ringSum.animateToValue(item.winRatio?.season?.getWinningPercentage() ?: 0, item.canAnimate)
                ringSurface.animateToValue(item.winRatio?.surface?.getWinningPercentage() ?: 0, item.canAnimate)

                item.canAnimate = false
            }

            ringSum.setBottomLabel(tm.get("stats.tennis.ring.wins"))
            ringSurface.setBottomLabel(tm.get("stats.tennis.ring.wins"))

            // table
            reviewTitle.text = tm.get("stats.tennis.ladder.position") + " " + item.getRankTennis()
            reviewSubtitle.text = tm.get("stats.tennis.billance")

            summaryTitle.text = tm.get("stats.tennis.total")
            // Shown as "won - lost", e.g. "12 - 5", with 0 for any missing count.
            summaryScore.text = (item.winRatio?.season?.won ?: 0).toString() + " - " + (item.winRatio?.season?.lost ?: 0).toString()

            surfaceTitle.text = surfaceLabel(tm, item.winRatio?.surface?.surfaceType)
            surfaceScore.text = (item.winRatio?.surface?.won ?: 0).toString() + " - " + (item.winRatio?.surface?.lost ?: 0).toString()
        }
    }

    /**
     * HARD, GRASS and CARPET get their own keys. Any other value, null included, uses the
     * unknown-surface key.
     */
    fun surfaceLabel(translator: TranslationsRepository, surfaceType: SurfaceType?): String {
        return when (surfaceType) {
            SurfaceType.HARD -> translator.get("stats.header.surface.h")
            SurfaceType.GRASS -> translator.get("stats.header.surface.g")
            SurfaceType.CARPET -> translator.get("stats.header.surface.c")
            else -> translator.get("stats.header.surface.unknown")
        }
    }
    inner class TennisTeamStatsHolder : KotlinHolder() {
        val ringSum: RingChart by bind(R.id.ring_left)
        val ringSurface: RingChart by bind(R.id.ring_right)

        // table

        val summaryTitle: TextView by bind(R.id.summary_title)
        val summaryScore: TextView by bind(R.id.summary_score)

        val surfaceTitle: TextView by bind(R.id.surface_title)
        val surfaceScore: TextView by bind(R.id.surface_score)

        val reviewTitle: TextView by bind(R.id.ladder_position)
        val reviewSubtitle: TextView by bind(R.id.review_subtitle) // billance

    }
}
