/*
 * Phone number split into an optional area code and an optional number.
 */
package fortuna.core.generated.domain.model

public data class PhoneRestLegacyDto(
  public val areaCode: String? = null,
  public val number: String? = null,
)
