/*
 * Holds help-desk contact details, and any field may be null.
 */
package fortuna.core.config.data

data class HelpDeskConfiguration(
  val phone: String?,
  val email: String?,
  val emailCopy: String?,
  val hours: String?,
)
