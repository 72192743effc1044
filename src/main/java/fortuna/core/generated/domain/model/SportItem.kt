/*
 * Immutable record whose nine nullable fields default to null, so callers may set any subset by
 * name.
 */
package fortuna.core.generated.domain.model

data class SportItem(
    val sportId: String? = null,
    val active: Boolean? = null,
    val nameSport: String? = null,
    val icon: String? = null,
    val iconFileName: String? = null,
    val order: Int? = null,
    val numberMatches: Long? = null,
    val numberOdds: Int? = null,
    val hash: Int? = null,
)
