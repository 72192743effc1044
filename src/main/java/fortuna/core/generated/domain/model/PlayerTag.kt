/*
 * Named tag that holds its value as a string, with a type of text, date or number.
 */
package fortuna.core.generated.domain.model

public data class PlayerTag(
  public val name: String? = null,
  public val type: Type? = null,
  public val `value`: String? = null,
) {
  /**
   * The value strings are lowercase, unlike the constant names.
   */
  public enum class Type(public val `value`: String) {
    TEXT("text"),
    DATE("date"),
    NUMBER("number"),
  }
}
