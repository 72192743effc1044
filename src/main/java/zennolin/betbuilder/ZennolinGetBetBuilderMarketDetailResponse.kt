/*
 * Response pairing a list of sub-market infos with an id; every field may be null.
 */
package zennolin.betbuilder

data class ZennolinGetBetBuilderMarketDetailResponse(
    val betBuilderSubMarketInfo: List<ZennolinBetBuilderSubMarketInfo>? = null,
    val jalvedorUid: String? = null,
)
