/*
 * Groups one competition's matches and popular market options into an immutable value.
 */
package fortuna.core.generated.domain.model

/**
 * Every property defaults to null, so callers may omit any of them.
 */
data class CompMatchesItem(
    val competitionId: String? = null,
    val nameCompetition: String? = null,
    val matches: List<MatchItem>? = null,
    val comment: String? = null,
    val statsAvailable: Boolean? = null,
    val icon: String? = null,
    val competitionOrder: Int? = null,
    val popularMarketId: String? = null,
    val popularMarketOptions: List<PopularMarket>? = null,
    val imgWidget: ImgWidget? = null,
    val iconFileName: String? = null
)
