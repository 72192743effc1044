/*
 * Renders one row of a two-player goals comparison as an Epoxy model, either a header row or a
 * data row, fixed by showHeader at construction. bind first styles all four TextViews and then
 * fills them. The header puts the translated goals label over both goal columns and each team's
 * live-locale name over the player columns. A data row shows the player names and goal counts.
 */
package melnotro.statistics

import android.graphics.Typeface
import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.setTextAppearanceCompat
import com.airbnb.epoxy.EpoxyModelWithHolder

internal abstract class PlayerComparisonItem(
    private val tm: TranslationsRepository,
    private val showHeader: Boolean
) : EpoxyModelWithHolder<PlayerComparisonItem.PlayerComparisonHolder>() {

    @set:JvmName("updatePlayer1Name")
    var player1Name: String? = null
    @set:JvmName("updatePlayer2Name")
    var player2Name: String? = null
    /**
     * From Java the getter is getGoals12 and the setter updateGoals1, and goals2 follows the same
     * pattern.
     */
    @get:JvmName("getGoals12") @set:JvmName("updateGoals1")
    var goals1: Int? = null
    @get:JvmName("getGoals22") @set:JvmName("updateGoals2")
    var goals2: Int? = null
    /**
     * The team name maps are keyed by locale and read only for the header row. The player names
     * and goals are read only for data rows.
     */
    @set:JvmName("updateTeam1Names")
    var team1Names: Map<String?, String?>? = null
    @set:JvmName("updateTeam2Names")
    var team2Names: Map<String?, String?>? = null

    override fun bind(holder: PlayerComparisonHolder) {
        applyStyle(holder, showHeader)

        if (showHeader) {
            // The header row shows the localized team names above the player columns
            holder.goals1.text = tm["stats.sport.players.goals"]
            holder.goals2.text = tm["stats.sport.players.goals"]
            holder.player1.text = team1Names?.get(ConfigurationManager.configuration?.liveLocale)
            holder.player2.text = team2Names?.get(ConfigurationManager.configuration?.liveLocale)
        } else {
            // A null value becomes an empty string: goals1 = 3 shows "3", and goals1 = null shows
            // nothing.
            holder.goals1.text = goals1?.toString() ?: ""
            holder.goals2.text = goals2?.toString() ?: ""
            holder.player1.text = player1Name ?: ""
            holder.player2.text = player2Name ?: ""
        }
    }

    private fun applyStyle(holder: PlayerComparisonHolder, header: Boolean) {
        val style = if (header) R.style.StatisticsTableHeader else R.style.StatisticsTableRow
        holder.player1.setTextAppearanceCompat(style)
        holder.player2.setTextAppearanceCompat(style)
        holder.goals1.setTextAppearanceCompat(style)
        // Bold is set after the text appearance, so the style's typeface stays as the base and
        // only the weight changes. Goal columns are bold in both header and data rows.
        holder.goals1.setTypeface(holder.goals1.typeface, Typeface.BOLD)
        holder.goals2.setTextAppearanceCompat(style)
        holder.goals2.setTypeface(holder.goals2.typeface, Typeface.BOLD)
    }

    inner class PlayerComparisonHolder : KotlinHolder() {
        val player1: TextView by bind(R.id.item_prematch_statistics_players_player1)
        val goals1: TextView by bind(R.id.item_prematch_statistics_players_goals1)
        val player2: TextView by bind(R.id.item_prematch_statistics_players_player2)
        val goals2: TextView by bind(R.id.item_prematch_statistics_players_goals2)
    }
}
