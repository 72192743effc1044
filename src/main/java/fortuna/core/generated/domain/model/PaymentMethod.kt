/*
 * Immutable payment method record in which every property is nullable and defaults to null, so an
 * instance can be built from any subset of fields. The nested enums limit the method type, state
 * and decision to fixed sets, and each constant carries its string form in value. Dates are held
 * as plain strings.
 */
package fortuna.core.generated.domain.model

public data class PaymentMethod(
  public val token: List<Token>? = null,
  public val paymentMethod: PaymentMethodType? = null,
  public val state: State? = null,
  public val paymentMethodId: String? = null,
  public val paymentMethodDbId: String? = null,
  public val active: Boolean? = null,
  public val canSetActive: Boolean? = null,
  public val decision: Decision? = null,
  public val decisionDate: String? = null,
  public val expired: Boolean? = null,
  public val expirationDate: String? = null,
  public val extendValidity: Boolean? = null,
) {
  public enum class PaymentMethodType(public val `value`: String) {
    BANK_ACCOUNT("BANK_ACCOUNT"),
    PAYMENT_CARD("PAYMENT_CARD"),
    FORTUNA_CARD("FORTUNA_CARD"),
  }

  public enum class State(public val `value`: String) {
    FROZEN("FROZEN"),
    REGISTERED("REGISTERED"),
    VERIFIED("VERIFIED"),
    PENDING("PENDING"),
    REJECTED("REJECTED"),
  }

  /**
   * As in the other two enums here, each value string equals the constant's own name, so name and
   * value read the same.
   */
  public enum class Decision(public val `value`: String) {
    NONE("NONE"),
    OFFLINE("OFFLINE"),
    ONLINE("ONLINE"),
    DOC("DOC"),
    R_3_D("R_3_D"),
    UNSUPPORTED("UNSUPPORTED"),
    TIMELIMIT("TIMELIMIT"),
    NEW("NEW"),
    VRCODE("VRCODE"),
  }
}
