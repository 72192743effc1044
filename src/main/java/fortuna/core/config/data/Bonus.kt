/*
 * Holds one bonus entry whose three fields are all optional and default to null.
 */
package fortuna.core.config.data

data class Bonus(
    val infoNumber: Int? = null,
    val itemId: Int? = null,
    val bonusType: String? = null,
)
