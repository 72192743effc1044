/*
 * League entry for prematch views; the three optional fields default to null.
 */
package fortuna.core.prematch.presentation.model.countrylevel

import androidx.annotation.Keep

/**
 * Shields this class from shrinker removal or renaming.
 */
@Keep
data class PrematchLeague(
    val id: String,
    val name: String,
    val order: Int,
    val numberMatches: Int,
    val favourite: Boolean,
    val statsAvailable: Boolean? = null,
    val iconFileName: String? = null,
    val listUnderSport: Boolean? = null,
)
