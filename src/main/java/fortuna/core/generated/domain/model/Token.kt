/*
 * Pairs an optional gateway string with a token, both defaulting to null.
 */
package fortuna.core.generated.domain.model

data class Token(
  val gateway: String? = null,
  val token: String? = null
)
