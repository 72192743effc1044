/*
 * Pairs an optional Long sport ID with an optional icon name, both null by default.
 */
package fortuna.core.generated.domain.model

data class SportData (
    val sportId: Long? = null,
    val iconName: String? = null
)
