/*
 * Binds one tennis tournament entry to a row showing rank, nation flag, name, seed and season win
 * ratio. The last column shows either the surface win ratio or, for players no longer in, a
 * gender-specific translated notice. populate fills the views from item and then enables or dims
 * the whole row according to the same in flag.
 */
package melnotro.statistics

import android.widget.ImageView
import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.tournament.TournamentRow
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.core.content.ContextCompat
import app.core.LadderUtils

internal abstract class TennisPlayerRowItem(
    private val tm: TranslationsRepository,
    private val gender: Gender
) : EpoxyModelWithHolder<TennisPlayerRowItem.TennisPlayerHolder>() {
    /**
     * Java callers set this property through updateItem instead of setItem.
     */
    @set:JvmName("updateItem")
    lateinit var item: TournamentRow

    /**
     * Casts any argument to TennisPlayerHolder, so anything else throws ClassCastException.
     */
    fun H0(h: Any) = populate(h as TennisPlayerHolder)

    override fun bind(h: TennisPlayerHolder) = populate(h as TennisPlayerHolder)

    open fun populate(holder: TennisPlayerHolder) {
        with(holder) {
            // A rank of 0 shows as a dash; a missing player leaves null text.
            rank.text = if (item.playerA?.rank == 0) "—" else item.playerA?.rank?.toString()
            name.text = item.playerA?.name
            seed.text = item.seed.toString()
            season.text = item.winRatioSeason

            if (item.`in`) {
                surface.text = item.winRatioSurface
            } else {
                // Gender.M gets the men's notice; every other gender falls back to the women's
                // notice.
                surface.text = when (gender) {
                    Gender.M -> tm.get("stats.tournament.out.men")
                    else -> tm.get("stats.tournament.out.women")
                }
            }

            val context = holder.view.context
            flag.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    LadderUtils.INSTANCE.getFlagResourceId(context, item.playerA?.nation)
                )
            )
        }

        // Runs on every bind so a recycled row that was dimmed is restored when the player is in.
        applyEnabled(holder, item.`in`)
    }

    fun applyEnabled(holder: TennisPlayerHolder, enabled: Boolean) {
        with(holder) {
            rank.isEnabled = enabled
            // The flag is faded to half opacity rather than disabled, while the text views are
            // disabled.
            flag.alpha = if (enabled) 1f else 0.5f
            name.isEnabled = enabled
            seed.isEnabled = enabled
            season.isEnabled = enabled
            surface.isEnabled = enabled
        }
    }

    inner class TennisPlayerHolder : KotlinHolder() {
        val rank: TextView by bind(R.id.stats_rank)
        val flag: ImageView by bind(R.id.stats_flag)
        val name: TextView by bind(R.id.stats_player)
        val seed: TextView by bind(R.id.stats_seed)
        val season: TextView by bind(R.id.stats_season)
        val surface: TextView by bind(R.id.stats_surface)
    }
}
