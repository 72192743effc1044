/*
 * Groups optional phase, age-verification and deposit conditions, each null by default.
 */
package fortuna.core.config.data

data class KycBannerRule(
  val phase: String? = null,
  val ageVerificationProcess: String? = null,
  val deposit: KycDepositRule? = null,
)
