/*
 * One filter entry with an identifier, a display name and a sort order.
 */
package fortuna.core.prematch.presentation.model.countrylevel

import androidx.annotation.Keep

@Keep
data class Filter(
    val filterid: String,
    val nameFilter: String,
    val order: Int,
)
