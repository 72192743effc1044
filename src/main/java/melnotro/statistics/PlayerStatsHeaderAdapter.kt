/*
 * Epoxy model for the header row of a player statistics table, filling the rank, player and points
 * titles from translations. bind and H0 both cast the holder and delegate to bindPlayerStats.
 * gender must be assigned before binding, through the setter exposed to Java as updateGender.
 */
package melnotro.statistics

import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository

@Suppress("NAME_SHADOWING")
abstract class PlayerStatsHeaderAdapter(val tm: TranslationsRepository) : com.airbnb.epoxy.EpoxyModelWithHolder<PlayerStatsHeaderAdapter.PlayerStatsHolder>() {
    @set:JvmName("updateGender")
    lateinit var gender: Gender

    fun H0(holder: Any) {
        bindPlayerStats(holder as PlayerStatsHeaderAdapter.PlayerStatsHolder)
    }

    override fun bind(holder: PlayerStatsHeaderAdapter.PlayerStatsHolder) = kotlin.with(holder as PlayerStatsHeaderAdapter.PlayerStatsHolder) {
        bindPlayerStats(this)
    }

    open fun bindPlayerStats(holder: PlayerStatsHeaderAdapter.PlayerStatsHolder) {

        with(tm) {
            with(holder) {
                rank.text = get("stats.header.rank")
                name.text =
                    get(if (gender === Gender.M) "stats.header.player.men" else "stats.header.player.women")
                points.text = get("stats.header.points")

            }
        }
    }

    inner class PlayerStatsHolder : KotlinHolder() {
        val rank: TextView by bind(R.id.stats_rank)
        val name: TextView by bind(R.id.stats_player)
        val points: TextView by bind(R.id.stats_points)
    }
}
