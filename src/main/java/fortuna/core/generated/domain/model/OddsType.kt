/*
 * Describes one odds type by name, shortcut, numeric id, string value and an optional Result
 * state, each nullable.
 */
package fortuna.core.generated.domain.model

data class OddsType(
  val name: String? = null,
  val shortcut: String? = null,
  val result: Result? = null,
  val oddsID: Int? = null,
  val value: String? = null
) {
  /**
   * The value string repeats the constant name, the same text name() returns.
   */
  enum class Result(val value: String) {
    WINNING("WINNING"),
    NON_WINNING("NON_WINNING"),
    UNRESOLVED("UNRESOLVED"),
    FROZEN("FROZEN"),
    RETURNED("RETURNED"),
    SPLIT("SPLIT");
  }
}
