/*
 * Wraps a single map from String keys to Int values, named markets.
 */
package fortuna.core.odds.data

data class SupportGroup(val markets: Map<String, Int>)
