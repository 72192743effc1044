package cz.pelvalin.fortuna.model.bonus

import android.os.Parcelable
import fortuna.core.generated.api.model.BonusRestDtoV3x14x0.BonusType
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * One bonus of bonus/allactive. Description and condition are HTML; bonusAmount is set for money
 * bonuses only.
 */
@Parcelize
data class Bonus(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val condition: String? = null,
    val bonusType: BonusType? = null,
    val assignDate: DateTime? = null,
    val bonusAmount: Float? = null,
) : Parcelable
