/*
 * Nullable value holding a group label with its bet types, odds, count and two banker flags.
 */
package fortuna.core.generated.domain.model

data class Group(

	val betType: List<PreviewBetTypev3x11x0>? = null,

	val group: String? = null,

	val odds: Double? = null,

	val count: Int? = null,

	val isBanker: Boolean? = null,

	val banker: Boolean? = null
)
