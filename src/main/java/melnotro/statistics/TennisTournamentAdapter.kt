/*
 * Binds one row of a tennis tournament list, showing players A and B side by side with ranks,
 * nation flags and names, plus seed and two win-ratio columns. bindHolder, reached from Epoxy's
 * bind or from H0, fills every view from item, then applyEnabledState dims the row when its `in`
 * flag is false. The gender given at construction only picks which translated message replaces the
 * surface ratio for such rows.
 */
package melnotro.statistics

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.tournament.TournamentRow
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.core.LadderUtils

abstract class TennisTournamentAdapter(
    private val tm: TranslationsRepository,
    private val gender: Gender
) : EpoxyModelWithHolder<TennisTournamentAdapter.TournamentHolder>() {
    @set:JvmName("updateItem")
    lateinit var item: TournamentRow

    /**
     * Casts the untyped holder and delegates; a holder of any other type throws
     * ClassCastException.
     */
    fun H0(holder: Any) {
        bindHolder(holder as TournamentHolder)
    }

    override fun bind(holder: TournamentHolder) {
        bindHolder(holder as TournamentHolder)
    }

    open fun bindHolder(holder: TournamentHolder) {

        // A rank of 0 shows as a dash; any other rank gets a trailing period, e.g. 12 becomes
        // "12.".
        holder.rank.text = if (item.playerA?.rank == 0) {
            "—"
        } else {
            "${item.playerA?.rank}."
        }
        holder.rank2.text = if (item.playerB?.rank == 0) {
            "—"
        } else {
            "${item.playerB?.rank}."
        }
        holder.name.text = item.playerA?.name
        holder.name2.text = item.playerB?.name
        holder.seed.text = item.seed.toString()
        holder.season.text = item.winRatioSeason
        // Rows marked `in` show the surface win ratio; other rows show a message there, the men's
        // text for Gender.M and the women's for any other value.
        if (item.`in`) {
            holder.surface.text = item.winRatioSurface
        } else {
            holder.surface.text = if (gender == Gender.M) {
                tm["stats.tournament.double.out.men"]
            } else {
                tm["stats.tournament.double.out.women"]
            }
        }
        // Each flag is loaded from the resource id that LadderUtils returns for that player's
        // nation.
        holder.flag.setImageDrawable(
            ContextCompat.getDrawable(
                holder.view.context,
                LadderUtils.INSTANCE.getFlagResourceId(holder.view.context, item.playerA?.nation)
            )
        )
        holder.flag2.setImageDrawable(
            ContextCompat.getDrawable(
                holder.view.context,
                LadderUtils.INSTANCE.getFlagResourceId(holder.view.context, item.playerB?.nation)
            )
        )
        applyEnabledState(holder, item.`in`)
    }

    /**
     * Text views take the disabled state when inn is false while flags drop to 50% opacity;
     * because both directions are written, a recycled row is fully restored when inn is true.
     */
    fun applyEnabledState(holder: TournamentHolder, inn: Boolean) {
        holder.rank.isEnabled = inn
        holder.rank2.isEnabled = inn

        holder.flag.alpha = if (inn) 1f else 0.5f
        holder.flag2.alpha = if (inn) 1f else 0.5f

        holder.name.isEnabled = inn
        holder.name2.isEnabled = inn
        holder.seed.isEnabled = inn
        holder.season.isEnabled = inn
        holder.surface.isEnabled = inn
    }

    inner class TournamentHolder : KotlinHolder() {
        val rank: TextView by bind(R.id.stats_rank)
        val rank2: TextView by bind(R.id.stats_rank2)

        val flag: ImageView by bind(R.id.stats_flag)
        val flag2: ImageView by bind(R.id.stats_flag2)

        val name: TextView by bind(R.id.stats_player)
        val name2: TextView by bind(R.id.stats_player2)

        val seed: TextView by bind(R.id.stats_seed)
        val season: TextView by bind(R.id.stats_season)
        val surface: TextView by bind(R.id.stats_surface)
    }
}
