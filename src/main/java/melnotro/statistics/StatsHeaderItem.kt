/*
 * Fills a statistics table header with translated labels from tm. The player and seed column
 * labels are chosen by gender, and the surface column label is chosen by surface type.
 */
package melnotro.statistics

import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender
import cz.pelvalin.fortuna.model.statistics.sport.enums.SurfaceType
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import com.airbnb.epoxy.EpoxyModelWithHolder

internal abstract class StatsHeaderItem(
    private val tm: TranslationsRepository
) : EpoxyModelWithHolder<StatsHeaderItem.StatsHeaderHolder>() {

    /**
     * Both properties must be assigned before bind runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gender: Gender
    lateinit var surfaceType: SurfaceType

    override fun bind(holder: StatsHeaderHolder) {
        holder.rank.text = tm["stats.header.rank"]
        // Only Gender.M picks the men keys; every other gender value gets the women keys.
        holder.name.text = tm[if (gender == Gender.M) "stats.header.player.men" else "stats.header.player.women"]
        holder.seed.text = tm[if (gender == Gender.M) "stats.header.seed.men" else "stats.header.seed.women"]
        holder.season.text = tm["stats.header.season"]
        // This when is an expression with no else branch, so it must cover every SurfaceType. Any
        // new constant needs its own key here before the code compiles.
        holder.surface.text = tm[when (surfaceType) {
            SurfaceType.CARPET -> "stats.header.surface.c"
            SurfaceType.HARD -> "stats.header.surface.h"
            SurfaceType.GRASS -> "stats.header.surface.g"
            SurfaceType.UNKNOWN -> "stats.header.surface.unknown"
        }]
    }

    inner class StatsHeaderHolder : KotlinHolder() {
        val rank: TextView by bind(R.id.stats_rank)
        val name: TextView by bind(R.id.stats_player)
        val seed: TextView by bind(R.id.stats_seed)
        val season: TextView by bind(R.id.stats_season)
        val surface: TextView by bind(R.id.stats_surface)
    }
}
