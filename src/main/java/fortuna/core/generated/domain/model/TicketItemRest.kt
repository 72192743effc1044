/*
 * Immutable record of nullable fields, each defaulting to null, pairing plain identifiers and text
 * with a nested BetOptionRest in selectedOdds.
 */
package fortuna.core.generated.domain.model

/**
 * Generated equals, hashCode and copy cover all nineteen properties, with selectedOdds compared
 * through BetOptionRest's own equals.
 */
data class TicketItemRest(
    val info: Int? = null,
    val itemId: Int? = null,
    val sport: String? = null,
    val sportId: Int? = null,
    val competition: String? = null,
    val competitionId: Int? = null,
    val group: String? = null,
    val name: String? = null,
    val subName: String? = null,
    val notice: String? = null,
    val selectedId: Int? = null,
    val selectedOdds: BetOptionRest? = null,
    val active: Boolean? = null,
    val ikonaApp: String? = null,
    val eventId: String? = null,
    val matchId: String? = null,
    val fixtureId: Int? = null,
    val builtBetId: String? = null,
    val isReflex: Boolean? = null,
)
