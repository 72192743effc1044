/*
 * Shows a quick-bet stake picker with two interchangeable modes: three preset-amount buttons or a
 * slider. The chosen mode is stored in PersistentData, so it carries over to new holders, and the
 * switch button flips it. At construction the three preset amounts are worked out from the user
 * view model, then the configuration, then a resource array, and written onto the buttons. Tapping
 * a preset applies it through setQuickBetValue and tells the listener only when it differs from
 * the ticket's current total.
 */
package cz.pelvalin.fortuna.adapters.ticket

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import cz.pelvalin.fortuna.adapters.ticket.QuickbetDepositInputHolder.DepositInputMethod.BUTTONS
import cz.pelvalin.fortuna.adapters.ticket.QuickbetDepositInputHolder.DepositInputMethod.SLIDER
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import app.core.NumberFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class QuickbetDepositInputHolder(
    itemView: View,
    listener: BaseQuickbetHolder.Listener,
    userViewModel: UserViewModel,
    translations: TranslationsRepository,
) :
    BaseQuickbetHolder(itemView, listener, userViewModel, translations), KoinComponent {

    /**
     * The two layouts the holder can show; the current one is kept in inputMethod and mirrored in
     * PersistentData.quickBetMethod.
     */
    enum class DepositInputMethod {
        SLIDER,
        BUTTONS
    }

    private val persistentDataLazy: Lazy<PersistentData> = inject()

    /**
     * Read by index 0 to 2 in initQuickBetValues, so the resource array needs at least three
     * entries.
     */
    private val defaultButtonValues = resources.getIntArray(R.array.quickBetDefaultButtonsValues)
    val quick1Button: Button = itemView.findViewById(R.id.deposit_quick1_button)
    val quick2Button: Button = itemView.findViewById(R.id.deposit_quick2_button)
    val quick3Button: Button = itemView.findViewById(R.id.deposit_quick3_button)

    /**
     * One amount per preset button, in button order; a 0.0 slot means not yet set and is filled by
     * initQuickBetValues.
     */
    private val quickBetValues = DoubleArray(3)
    /**
     * Null when nothing is stored, in which case updateInputMethodViews leaves the views as
     * inflated.
     */
    private var inputMethod: DepositInputMethod? = getPersistentData().quickBetMethod

    fun getPersistentData() = persistentDataLazy.value

    private val switchButton = itemView.findViewById<ImageButton>(R.id.deposit_switch_button).apply {
        setOnClickListener(::toggleDepositInputMethod)
    }

    private fun toggleDepositInputMethod(view: View?) {
        // Any value other than SLIDER, null included, switches to BUTTONS.
        val newInputMethod = if (inputMethod == SLIDER) BUTTONS else SLIDER
        // Persisted before the views change, so later holders start in the mode picked here.
        getPersistentData().quickBetMethod = newInputMethod
        inputMethod = newInputMethod
        updateInputMethodViews()
    }

    private val valueTextView: TextView = itemView.findViewById(R.id.evk_value_textview)

    init {
        val quickBetListener: View.OnClickListener = View.OnClickListener { onQuickButtonClick(listener, it) }
        quick1Button.setOnClickListener(quickBetListener)
        quick2Button.setOnClickListener(quickBetListener)
        quick3Button.setOnClickListener(quickBetListener)

        // Only adults get slots seeded from the view model; a zero from there still falls back in
        // initQuickBetValues.
        if (userViewModel.isAdult) {
            quickBetValues[0] = userViewModel.depositLimit
            quickBetValues[1] = userViewModel.withdrawalLimit
            quickBetValues[2] = userViewModel.bonusBalance
        }

        // Must run before the button texts are set below, or zero slots would be shown as 0.
        initQuickBetValues()

        quick1Button.text = NumberFormatter.formatNumber(quickBetValues[0], false)
        quick2Button.text = NumberFormatter.formatNumber(quickBetValues[1], false)
        quick3Button.text = NumberFormatter.formatNumber(quickBetValues[2], false)

        updateInputMethodViews()
    }

    private fun updateInputMethodViews() {
        when(inputMethod) {
            BUTTONS -> {
                switchButton.setImageLevel(0)
                quick1Button.visibility = View.VISIBLE
                quick2Button.visibility = View.VISIBLE
                quick3Button.visibility = View.VISIBLE
                sliderView.visibility = View.GONE
            }

            SLIDER -> {
                switchButton.setImageLevel(1)
                quick1Button.visibility = View.GONE
                quick2Button.visibility = View.GONE
                quick3Button.visibility = View.GONE
                sliderView.visibility = View.VISIBLE
            }

            null -> {}
        }
    }

    private fun onQuickButtonClick(listener: BaseQuickbetHolder.Listener, v: View?) {
        // Any other view falls back to the first button's amount.
        val index = when (v) {
            quick1Button -> 0
            quick2Button -> 1
            quick3Button -> 2
            else -> 0
        }

        setQuickBetValue(quickBetValues[index])
        // A null ticket compares unequal, so the listener is then always notified.
        if (ticket?.totalPayValue != quickBetValues[index]) {
            listener.onQuickBetSelected(quickBetValues[index])
        }
    }

    /**
     * Fills each zero slot from the configuration's quickBetButtons at the same index, then from
     * the resource defaults. For example, if slot 1 is 0.0 and the configuration gives null or
     * 0.0, slot 1 takes the second resource value. Non-zero slots are left as they are.
     */
    private fun initQuickBetValues() {
        for (i in 0 until quickBetValues.count()) {
            if (quickBetValues[i] == 0.0) {
                val configuration = ConfigurationManager.getConfiguration()
                quickBetValues[i] = configuration?.quickBetButtons?.get(i) ?: 0.0
                if (quickBetValues[i] == 0.0) {
                    quickBetValues[i] = defaultButtonValues[i].toDouble()
                }
            }
        }
    }

}
