package melnotro.jalvedor4

import fortuna.core.ticket.data.PaymentKind
import melnotro.jalvedor.settings.SettingsRepository.SettingsData
import melnotro.stake.StakeAmount

/**
 * Class object which contains the data for Stake
 *
 * @param amount             the [StakeAmount]
 * @param settingsData       the [SettingsData], may be null
 * @param selectedPaymentType the [PaymentKind]
 */
data class StakeData(
    val amount: StakeAmount,
    val settingsData: SettingsData?,
    val selectedPaymentType: PaymentKind,
)
