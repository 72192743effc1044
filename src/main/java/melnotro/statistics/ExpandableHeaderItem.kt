/*
 * Draws the clickable header of one expandable statistics section as an Epoxy model. bind builds
 * the title from the header's table type and the sport in statsType, then sets the sport icon, the
 * expand arrow, the favourite star and the competition count. Taps on the header and the star go
 * back to the caller through onExpand and onFavorite, along with the header and statsType. item
 * must be set before bind runs.
 */
package melnotro.statistics

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.core.SportIconMap
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.setStartDrawable
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ExpandableHeaderItem(
    val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    val tm: TranslationsRepository,
    val onFavorite: ((ExpandableHeader, Boolean, StatsType) -> Unit)?,
    val showFavorite: Boolean,
    val statsType: StatsType,
    val showCompetitionItems: Boolean,
    val showSportIcon: Boolean
) : EpoxyModelWithHolder<ExpandableHeaderItem.ExpandableHeaderHolder>() {

    /**
     * Must be assigned before bind, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var item: ExpandableHeader

    override fun bind(holder: ExpandableHeaderHolder) {
        holder.title.text = with(item) {
            // The label is added to the title only when it is neither empty nor the literal text
            // "null". For example, a label "Liga" turns the goals title into the goals translation
            // followed by " - Liga".
            val suffix = if (label != "" && label != "null") " - $label" else ""
            when (type) {
                // The raw label is shown as is, with no translation and no suffix.
                TableType.TABLE_NONE -> item.label
                TableType.TABLE_GOALS, TableType.GOALS -> {
                    when (statsType) {
                        // For volleyball the label itself is the translation key, and no suffix is
                        // added.
                        StatsType.VOLLEYBALL -> tm.get(item.label)
                        else -> tm.get("stats.header.goals") + suffix
                    }
                }
                // Football and futsal use the halftime key, and hockey and floorball use the
                // thirds key. Other sports pass an empty key. The suffix is added in every case.
                TableType.TABLE_PARTS -> {
                    tm.get(
                        when (statsType) {
                            StatsType.FOOTBALL, StatsType.FUTSAL -> "stats.header.halftime"
                            StatsType.HOCKEY, StatsType.FLOORBALL -> "stats.header.thirds"
                            else -> ""
                        }
                    ) + suffix
                }
                TableType.TABLE_OVER_UNDER -> {
                    when (statsType) {
                        StatsType.VOLLEYBALL -> tm.get(item.label)
                        else -> tm.get("stats.header.scorers") + suffix
                    }
                }
                TableType.TABLE_AVERAGE -> {
                    when (statsType) {
                        StatsType.BASKETBALL -> tm.get(item.label)
                        else -> tm.get("stats.header.average.score") + suffix
                    }
                }
                // Unlike TABLE_AVERAGE, this case also translates the label directly for handball.
                TableType.AVERAGE -> {
                    when (statsType) {
                        StatsType.HANDBALL,
                        StatsType.BASKETBALL -> tm.get(item.label)
                        else -> tm.get("stats.header.average.score") + suffix
                    }
                }
                TableType.SCORERS, TableType.SCORERS_HOME, TableType.SCORERS_AWAY, TableType.TABLE_SCORERS -> {
                    tm.get("stats.header.scorers") + suffix
                }
                TableType.POINTS, TableType.TABLE_POINTS -> {
                    tm.get("stats.header.table") + suffix
                }
                else -> tm.get(item.label)
            }
        }

        if (showSportIcon) {
            // The icon is resolved from item.sportIcon and set as the title's start drawable. When
            // showSportIcon is false, nothing is set here.
            holder.title.setStartDrawable(SportIconMap.INSTANCE.getSportIconResId(item.sportIcon), 24)
        }

        // The arrow points up when the section is expanded and down when it is collapsed.
        holder.arrowGroup.setImageResource(if (item.isExpanded) R.drawable.ic_up else R.drawable.ic_down)
        holder.favorite.visibility = if (showFavorite) View.VISIBLE else View.GONE
        holder.favorite.setImageResource(if (item.isFavorited) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off)
        // Both callbacks receive the toggled state but leave item unchanged. The arrow and star
        // only change when bind runs again. With onFavorite null, taps on the star do nothing.
        holder.favorite.setOnClickListener { onFavorite?.invoke(item, !item.isFavorited, statsType) }
        // A tap anywhere on the header row asks for the opposite expanded state.
        holder.view.setOnClickListener { onExpand.invoke(item, !item.isExpanded, statsType) }
        holder.competitionItemsText.isVisible = showCompetitionItems
        // The count is shown truncated by toInt(). When it is null, the text is cleared.
        holder.competitionItemsText.text = ""
        item.competitionItems?.let {
            holder.competitionItemsText.text = it.toInt().toString()
        }
    }

    inner class ExpandableHeaderHolder : KotlinHolder() {
        val title: TextView by bind(R.id.h1_textview)
        val arrowGroup: ImageView by bind(R.id.h1_imageview)
        val favorite: ImageView by bind(R.id.h1_favorite)
        val competitionItemsText: TextView by bind(R.id.h1_competitionitems_textview)
    }

}
