/*
 * Epoxy model that binds one bet builder leg to a row holding a status icon and a text. With a
 * leg, the icon level follows the leg's status and the text is its translation for a locale chosen
 * from the configured site. Without a leg, the icon is hidden and a translated error text is shown
 * instead. When showBullet is set, padding and the icon are dropped and the text gets a bullet
 * prefix.
 */
package melnotro.zennolin

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import zennolin.betbuilder.ZennolinBetBuilderSubMarketInfo as BetBuilderSubMarketInfo

abstract class ZennolinLegAdapter(
    val leg: BetBuilderSubMarketInfo?,
    val translations: TranslationsRepository,
    val showBullet: Boolean,
) : EpoxyModelWithHolder<ZennolinLegAdapter.LegHolder>() {

    override fun bind(holder: LegHolder) {
        leg?.let {
            if (showBullet) {
                holder.legText.setPadding(0, 0, 0, 0)
                holder.betbuilderLeg.setPadding(0, 0, 0, 0)
                holder.icon.visibility = View.GONE
            }

            // Status ordinal 0 gives level 1, ordinal 1 gives level 2, and so on; a null status
            // gives level 3.
            holder.icon.setImageLevel(it.status?.ordinal?.plus(1) ?: 3)

            val builder = StringBuilder()
            // If there is no translation for the locale, the builder stays empty and the row shows
            // an empty text.
            it.getLocaleTranslation(siteLocale)?.let { text ->
                if (showBullet) {
                    builder.append("\u2022 ")
                }

                builder.append(text)
            }

            holder.legText.text = builder.toString()
        } ?: run {
            holder.icon.visibility = View.GONE
            holder.legText.text = translations.get("ticket.error.bb.leg")
        }
    }

    /**
     * Maps the site code to a locale; CP and RO both map to ro_RO, and any other site falls back
     * to en_US.
     */
    val siteLocale: String
        get() =
            when (LocalConfig.site) {
                "CZ" -> "cs_CZ"
                "SK" -> "sk_SK"
                "PL" -> "pl_PL"
                "CP", "RO" -> "ro_RO"
                "HR" -> "hr_HR"
                else -> "en_US"
            }

    inner class LegHolder : KotlinHolder() {
        val icon: ImageView by bind(R.id.imageView_icon)

        val legText: TextView by bind(R.id.leg_textview)

        val betbuilderLeg: ConstraintLayout by bind(R.id.betbuilder_leg)
    }
}
