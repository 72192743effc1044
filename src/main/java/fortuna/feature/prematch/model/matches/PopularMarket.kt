/*
 * Pairs a popular market's id with its display name.
 */
package fortuna.feature.prematch.model.matches

data class PopularMarket(val id: String, val name: String)
