/*
 * Parcelable value bundling a required sport id with optional league, competition and
 * popular-market ids.
 */
package fortuna.feature.prematch.model.matches

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrematchIds(
    val sport: String,
    val league: String?,
    val competition: String?,
    val popularMarket: String? = null,
): Parcelable
