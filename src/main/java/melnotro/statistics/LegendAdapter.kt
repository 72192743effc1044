/*
 * Epoxy model that shows one ladder legend entry. The entry is a dot drawable tinted with the
 * color mapped to a rank flag, followed by that flag's translated label. Epoxy calls bind, which
 * passes through bindLegend to bindLegendItem. item must be assigned before binding, because it is
 * lateinit and reading it earlier throws.
 */
package melnotro.statistics

import android.graphics.PorterDuff
import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import fortuna.core.generated.api.model.CompetitionTableLadderRowRestLegacyDto.RankFlag
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import app.core.RankFlagColors

@Suppress("NAME_SHADOWING")
abstract class LegendAdapter(val tm: TranslationsRepository) : com.airbnb.epoxy.EpoxyModelWithHolder<LegendAdapter.LegendHolder>() {
    /**
     * The rank flag this entry describes; it picks both the dot color and the translation key.
     */
    lateinit var item: RankFlag


    override fun bind(holder: LegendAdapter.LegendHolder) {
        bindLegend(holder as LegendAdapter.LegendHolder)
    }

    open fun bindLegend(holder: LegendAdapter.LegendHolder) {
        bindLegendItem(holder, holder.text, item, tm)
    }

    fun bindLegendItem(holder: LegendHolder, view: TextView, flag: RankFlag, repository: TranslationsRepository) {
        holder.view.context.apply {
            // mutate() gives this dot its own drawable state, so the tint does not spread to other
            // users of the same drawable.
            val drawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.statistics_legend_dot)?.mutate()
            val color = androidx.core.content.ContextCompat.getColor(this, RankFlagColors.getRankFlagColor(flag))
            drawable?.setColorFilter(
                color,
                PorterDuff.Mode.SRC_ATOP
            )
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            view.text = repository.getFormattedEnum("stats.legend_", flag.toString())
        }
    }

    inner class LegendHolder : KotlinHolder() {
        val text: TextView by bind(R.id.textview_legend)
    }
}
