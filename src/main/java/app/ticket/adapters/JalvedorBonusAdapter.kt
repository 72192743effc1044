/*
 * An Epoxy model that renders a single button offering a bonus, showing both the bonus percentage
 * and the extra amount it adds to the current stake. bind derives both figures from bonus.outcome
 * and fills a translated template with them. A tap reports the bonus's systemName.
 */
package app.ticket.adapters

import android.widget.Button
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.CurrencyCode
import app.jalvedor.JalvedorEnhancementInfo
import app.core.NumberFormatter
import kotlin.math.roundToInt

@EpoxyModelClass
abstract class JalvedorBonusAdapter(
    private val translations: TranslationsRepository,
    private val onJalvedorEnhancementClick: (String) -> Unit,
) : EpoxyModelWithHolder<JalvedorBonusAdapter.JalvedorBonusHolder>() {

    @EpoxyAttribute
    var bonus: JalvedorEnhancementInfo? = null

    @EpoxyAttribute
    var currency: CurrencyCode? = null

    @EpoxyAttribute
    var stake: Double? = 0.0

    override fun bind(holder: JalvedorBonusHolder) {
        with(holder) {
            button.apply {
                // When bonus is null, the let yields null and the button text is cleared.
                text = bonus?.let {
                    // The outcome is read as a multiplier, so 1.15 gives (0.15 × 100) rounded to
                    // 15, shown as "15 %".
                    val bonusPercentageText = (it.outcome - 1.0).times(100).roundToInt().toString() + " %"
                    // A null stake counts as zero, so the sum is formatted as zero.
                    val stake = stake ?: 0.0
                    // With the same fraction, a stake of 200 at outcome 1.15 gives 30 before
                    // formatting. A null currency contributes an empty name.
                    val bonusSumText = NumberFormatter.formatNumber(stake.times((it.outcome - 1.0)), true) + " ${currency?.getName(translations).orEmpty()}"
                    translations.format("ticket.bonus.button", bonusPercentageText, bonusSumText)
                }

                setOnClickListener {
                    // Nothing is invoked when bonus or its systemName is null.
                    bonus?.systemName?.let { onJalvedorEnhancementClick.invoke(it) }
                }
            }
        }
    }

    inner class JalvedorBonusHolder : KotlinHolder() {
        val button: Button by bind(R.id.jalvedor_enhancement_ticket_button)
    }
}
