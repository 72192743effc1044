/*
 * Holds prematch limits, which default to zero except maxDefaultExpanded at three.
 */
package fortuna.core.config.data

data class PrematchConfig(
  val maxPopularSports: Int = 0,
  val maxPopularLeagues: Int = 0,
  val maxDefaultExpanded: Int = 3,
)
